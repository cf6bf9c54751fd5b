/*
 * Drives the AudioContent composable through one playback cycle under Robolectric. The shadow
 * media player serves a clip for the story's audio URL. The test reads the time label and slider
 * from the semantics tree and clicks its one clickable node. Time passes only when the main looper
 * is idled, and the captured player is checked after each click, at completion and after the
 * content is removed.
 */
package com.bravevan.myapplication.ui.articles.details.compose

import android.media.MediaPlayer
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.waitUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class AudioContentTest {
    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test fun preparesPlaysPausesResetsOnCompletionAndReleasesOnLeaving() {
        val url = "https://audio.example.com/s1.mp3"
        // MediaInfo gets a 125 000 ms duration and no preparation delay, so the label shows 02:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(125000, 0))
        lateinit var player: MediaPlayer
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val item = StoryItem(audioUrl = url).apply { updateItems() }.elements!!.first()
        val a = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        a.setContent { AudioContent(item) }
        idle(100)
        // Goes from the content view to the ComposeView, then to its inner root view, which
        // implements RootForTest and gives the semantics owner without a compose test rule.
        val root = ((a.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner
        fun nodes() = root.getAllSemanticsNodes(false)
        fun time() = nodes().flatMap { it.config.getOrNull(Text).orEmpty() }.take(3).joinToString("") { it.text }
        fun slider() = nodes().firstNotNullOf { it.config.getOrNull(ProgressBarRangeInfo) }.current
        fun click() = nodes().first { OnClick in it.config }.config[OnClick].action!!().also { idle(100) }
        assertEquals("00:00/02:05", time())
        click()
        assertTrue(player.isPlaying)
        idle(30000)
        waitUntil { time() == "00:30/02:05" } // the progress loop's delay runs in real time
        // 30 s of 125 s is 0.24, so the slider holds the played fraction.
        assertEquals(0.24f, slider(), 0.01f)
        click()
        assertFalse(player.isPlaying)
        click()
        assertTrue(player.isPlaying)
        // Idling past the end completes playback, which returns label and slider to zero.
        idle(100000)
        assertEquals("00:00/02:05" to 0f, time() to slider())
        assertFalse(player.isPlaying)
        // Playback is restarted so that removing the content must release a playing player.
        click()
        a.setContent { } // the user leaves the article while it plays
        idle(100)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
