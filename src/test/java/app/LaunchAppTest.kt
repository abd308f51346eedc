package app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * "Start the app": resolves the launcher activity from the merged manifest, starts it the way
 * the system would (create/start/resume/visible), then writes what a user would see:
 * target/app-run/view-tree.txt and target/app-run/screen.png (real pixels: graphics mode NATIVE).
 * Run alone with ./start (mvn test -Dtest=LaunchAppTest).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchAppTest {

    @Test
    fun launchTheLauncherActivity() {
        // The backend stand-in on the port of the app's base_url setting
        val backend = runCatching { BackendServer().start() }.getOrNull()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the merged manifest")
        // The launcher hands on to the next screen and finishes: follow it to the screen that stays.
        var next: Intent? = intent
        var activity: Activity? = null
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<out Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
            ShadowLooper.idleMainLooper()
            next = shadowOf(activity).nextStartedActivity
        }
        activity!!
        val cls = activity.javaClass

        val out = File(System.getProperty("app.run.dir", "target/app-run")).apply { mkdirs() }
        val root = activity.window.decorView
        val tree = StringBuilder("launcher: ${cls.name}\n")
        dump(root, 0, tree)
        File(out, "view-tree.txt").writeText(tree.toString())

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
        ImageIO.write(image, "png", File(out, "screen.png"))

        println(tree)
        println("screenshot: ${File(out, "screen.png").absolutePath} (${bitmap.width}x${bitmap.height})")
        assertTrue("something was drawn", pixels.distinct().size > 2)
        backend?.stop()
    }

    private fun dump(v: View, depth: Int, sb: StringBuilder) {
        if (v.visibility != View.VISIBLE) return
        sb.append("  ".repeat(depth)).append(v.javaClass.name)
        if (v.id != View.NO_ID) runCatching { sb.append(" #").append(v.resources.getResourceEntryName(v.id)) }
        if (v is TextView && v.text.isNotEmpty()) sb.append(" \"").append(v.text).append('"')
        sb.append(" [").append(v.left).append(',').append(v.top).append(' ').append(v.width).append('x').append(v.height).append("]\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, sb)
    }
}
