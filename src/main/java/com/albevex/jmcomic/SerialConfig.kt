package com.albevex.jmcomic

object SerialConfig {
    // 1 puts downloads and the wallpaper behind a reward ad; any other value runs them directly.
    var adFlag = 0
}
