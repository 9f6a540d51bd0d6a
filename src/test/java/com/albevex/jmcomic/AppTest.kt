/*
 * Robolectric tests that launch MainActivity by intent, drive the grid and detail screens by
 * clicks, and check views, dialogs, toasts, saved files and the wallpaper, plus the DAO. Each test
 * instance runs its own local HTTP server, which answers every path with the default image.
 * waitUntil pumps the paused main looper while downloads run on their own threads, and stop resets
 * the ad switch for the next test.
 */
package com.albevex.jmcomic

import android.app.*
import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.*
import androidx.recyclerview.widget.*
import com.albevex.jmcomic.draw.*
import com.albevex.jmcomic.room.*
import com.albevex.jmcomic.utils.*
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.setModels
import com.sun.net.httpserver.HttpServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.*
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.Executors

// The app's jobs from its start; pictures come from a server on 127.0.0.1.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AppTest {
    private val bytes = File("src/main/res/drawable/default_img.png").readBytes()
    /**
     * Port 0 lets the system choose a free port, which fox's URL reads back. A response length of
     * 0 means chunked, so the body ends when the stream closes.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { o -> o.write(bytes) } }
        start()
    }
    /**
     * Tests expect fox saved as animalfox.png, and as animalfox.png2 when a 2 is appended to its
     * URL.
     */
    private val fox = PicBean("Fox", "http://127.0.0.1:${server.address.port}/x/fox.png", "1M", "9x16", "animal")

    @After
    fun stop() {
        server.stop(0)
        SerialConfig.adFlag = 0
    }

    // Runs the main looper (layout, animations, image loads) until done() holds.
    private fun waitUntil(done: () -> Boolean = { true }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            if (done()) return
            Thread.sleep(50)
        }
        fail()
    }

    /**
     * True only when the whole file matches, so a copy still in progress keeps waitUntil going.
     */
    private fun saved(name: String) = PicFile(name)!!.let { it.exists() && it.readBytes().contentEquals(bytes) }

    /**
     * A null status leaves the extra out, so MainActivity's default of 0 applies. Models, when
     * given, replace the grid's items before the first wait.
     */
    private fun start(status: Int? = null, models: List<PicBean>? = null): RecyclerView {
        val intent = Intent().apply { if (status != null) putExtra("status", status) }
        val grid: RecyclerView = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().findViewById(R.id.recyclerView)
        models?.let { grid.setModels(it) }
        waitUntil()
        return grid
    }

    private fun RecyclerView.names() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.tv_name).text }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * The shadow records the intent instead of launching it, so the detail activity is built from
     * that intent by hand.
     */
    private fun openDetail(bean: PicBean): PicDetailActivity {
        val grid = start(models = listOf(bean))
        grid.getChildAt(0).performClick()
        val intent = shadowOf(grid.context as Activity).nextStartedActivity
        return Robolectric.buildActivity(PicDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun gridShowsCategoryFromStart() {
        val grid = start()
        println("The screen shows: " + grid.names())
        assertEquals(PicUtils.allWall.map { it.name }, grid.names())
        // Status 9 matches no category, so the grid stays empty.
        assertEquals(0, start(9).childCount)
    }

    @Test
    fun gridLoadsMoreAndRefreshes() {
        val grid = start(1, listOf(fox))
        val page = grid.parent.parent as PageRefreshLayout
        // The page layout is reached as the grid's grandparent; loading more after the injected
        // fox appends nothing.
        page.autoLoadMore()
        waitUntil()
        assertEquals(listOf("Fox"), grid.names())
        // Refresh reloads the list for status 1, the first category, and replaces fox.
        page.autoRefresh()
        waitUntil()
        assertEquals(listOf("Sakura", "Miku"), grid.names())
    }

    @Test
    fun gridDownloadsDirectlyOrThroughAd() {
        val grid = start(models = listOf(fox, fox.copy(imgUrl = fox.imgUrl + "2"), fox.copy(type = null)))
        // With adFlag 0 this download opens no dialog, as the later assertNull confirms.
        grid.getChildAt(0).click(R.id.tv_download)
        waitUntil { saved("animalfox.png") }
        SerialConfig.adFlag = 1
        // A null type opens no dialog, even with adFlag 1.
        grid.getChildAt(2).click(R.id.tv_download)
        assertNull(ShadowDialog.getLatestDialog())
        // This item prompts for an ad; the stub AdUtil succeeds at once, so ok leads straight to
        // the download.
        grid.getChildAt(1).click(R.id.tv_download)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        waitUntil { saved("animalfox.png2") }
    }

    @Test
    fun detailShowsDownloadsAndCloses() {
        val detail = openDetail(fox)
        val texts = listOf(R.id.tv_title, R.id.tv_size, R.id.tv_fbl, R.id.tv_type).map { detail.findViewById<TextView>(it).text }
        assertEquals(listOf("Fox", "大小：1M", "分辨率：9x16", "类型：animal"), texts)
        // wider than the 16-pixel default image
        waitUntil { ((detail.binding.ivBg01.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) > 16 }
        detail.binding.tvDownload.performClick()
        waitUntil { saved("animalfox.png") }
        detail.binding.left.performClick()
        assertTrue(detail.isFinishing)
        // For a local path, the toast names that same path as the saved location.
        openDetail(fox.copy(imgUrl = "/sdcard/fox.png")).binding.tvDownload.performClick()
        assertEquals("图片已保存到: /sdcard/fox.png", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailSetsWallpaper() {
        val detail = openDetail(fox)
        detail.binding.tvSet.performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertEquals("设置壁纸中...", shadowOf(loading as ProgressDialog).message)
        waitUntil { ShadowToast.getTextOfLatestToast() == "壁纸设置成功" }
        assertNotNull(shadowOf(WallpaperManager.getInstance(detail)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertFalse(loading.isShowing)
        // A path with no file fails, and the loading dialog must still close.
        openDetail(fox.copy(imgUrl = "/sdcard/none.png")).binding.tvSet.performClick()
        waitUntil { !ShadowDialog.getLatestDialog().isShowing && ShadowToast.getTextOfLatestToast() == "壁纸设置失败" }
    }

    @Test
    fun detailAdDialogCancelsOrUnlocks() {
        SerialConfig.adFlag = 1
        val detail = openDetail(fox)
        // With adFlag 1, setting the wallpaper first shows the ad prompt.
        detail.binding.tvSet.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val texts = listOf(R.id.tv_title, R.id.tv_content, R.id.cancel, R.id.ok).map { dialog.findViewById<TextView>(it).text }
        assertEquals(listOf("系统提示", "是否看广告解锁此功能", "取消", "看广告"), texts)
        dialog.findViewById<View>(R.id.cancel).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        // Download prompts too; ok gets the stub's immediate reward and then downloads.
        detail.binding.tvDownload.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        waitUntil { saved("animalfox.png") }
    }

    @Test
    fun drawRoomDaoStoresDrawings() {
        val dao = AppDatabase.get(RuntimeEnvironment.getApplication()).drawRoomDao()
        // Room rejects queries on the main thread by default, so these calls run on a worker; get
        // rethrows any failed assertion.
        Executors.newSingleThreadExecutor().submit {
            val ids = dao.insert(DrawRoomBean(path = "a"), DrawRoomBean(path = "b", uploadStatus = true), DrawRoomBean(path = "c"))
            assertEquals(ids, dao.queryAll().map { it.id })
            assertEquals(listOf("a", "c"), dao.getItemsByStatus(false).map { it.path })
            assertEquals(1, dao.update(DrawRoomBean(ids[0], "a", true)))
            dao.updateUploadStatus(listOf(DrawRoomBean(ids[2], "c", true)))
            // delete matches on the key alone, so row b goes even though the path is empty.
            assertEquals(1, dao.delete(DrawRoomBean(ids[1])))
            assertEquals(listOf("a", "c"), dao.getItemsByStatus(true).map { it.path })
            assertEquals(1, dao.deleteByPath("c"))
            assertEquals(0, dao.deleteByPath("c"))
            // ids[0] already exists, so the whole batch fails and d is not kept, as queryAll then
            // shows.
            assertThrows(SQLiteConstraintException::class.java) { dao.insertAll(listOf(DrawRoomBean(path = "d"), DrawRoomBean(ids[0]))) }
            assertEquals(listOf(DrawRoomBean(ids[0], "a", true)), dao.queryAll())
            dao.deleteAll()
            assertEquals(0, dao.queryAll().size)
        }.get()
    }
}
