/*
 * A process-wide ad switch; AppTest resets it to 0 after each test.
 */
package com.albevex.jmcomic

object SerialConfig {
    // 1 puts downloads and the wallpaper behind a reward ad.
    var adFlag = 0
}
