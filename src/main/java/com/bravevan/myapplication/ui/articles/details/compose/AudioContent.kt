/*
 * Shows a play/pause icon, a seek slider and elapsed/total time for a story's audio, all backed by
 * one MediaPlayer held across recompositions. prepareAudio only starts asynchronous preparation.
 * The prepared callback later fills in the duration, and until then the total reads 00:00 and
 * slider drags do not seek. Tapping the icon starts or pauses the player and flips isPlaying. That
 * change recomposes the UI and relaunches a loop that copies the current position into the elapsed
 * text and the slider every 500 ms while playback runs.
 */
package com.bravevan.myapplication.ui.articles.details.compose

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravevan.domain.model.ui.stories.StoryItem
import com.bravevan.myapplication.R
import com.bravevan.myapplication.ui.theme.grey300
import com.bravevan.myapplication.ui.theme.grey600
import kotlinx.coroutines.delay
import java.util.Locale
import java.util.concurrent.TimeUnit

@Composable
fun AudioContent(item: StoryItem) {
    // remember keeps the same player for as long as this composable stays in composition, so
    // preparation runs once per entry, and prepareAudio returns before the player is ready.
    val mediaPlayer = remember { prepareAudio(item.audioFileUrl) }
    // Released when the article leaves the screen, whether or not it was played.
    DisposableEffect(mediaPlayer) { onDispose { mediaPlayer.release() } }
    val isPlaying = remember { mutableStateOf(false) }
    // Duration in milliseconds. It stays 0 until the prepared callback runs, which both shows
    // 00:00 as the total and keeps the slider from seeking.
    val duration = remember { mutableStateOf(0) }
    val progress = remember { mutableStateOf(0) }
    // Fraction of playback from 0f to 1f, matching the Slider's default value range.
    val sliderProgress = remember { mutableStateOf(0f) }
    mediaPlayer.setOnPreparedListener { mp ->
        duration.value = mp.duration
    }
    // mediaPlayer.isPlaying is not Compose state, so this key is read again only when something
    // else recomposes, such as the isPlaying flip in the click handler. A changed key cancels the
    // old loop and starts a new one, which exits once playback stops.
    LaunchedEffect(mediaPlayer.isPlaying) {
        while (mediaPlayer.isPlaying) {
            progress.value = mediaPlayer.currentPosition
            // For example, 45000 ms of 180000 ms gives 0.25.
            sliderProgress.value = mediaPlayer.currentPosition.toFloat() / mediaPlayer.duration.toFloat()
            delay(500) // Update progress twice a second
        }
    }
    // At the end of playback, the icon goes back to play and both the time text and the slider
    // return to zero.
    mediaPlayer.setOnCompletionListener {
        isPlaying.value = false
        progress.value = 0
        sliderProgress.value = 0f
        stopAudio(mediaPlayer)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 16.dp)
    ) {
        Column(
            modifier = Modifier.background(grey300, RoundedCornerShape(90.dp)).width(350.dp).padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                val icon = painterResource(if (isPlaying.value) R.drawable.baseline_pause_circle_filled_24 else R.drawable.baseline_play_circle_white)
                Image(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .clickable {
                            // The isPlaying flag, not the player, decides which call to make, and
                            // changing the flag is what swaps the icon and drives the progress
                            // loop.
                            if (isPlaying.value) {
                                mediaPlayer.pause()
                                isPlaying.value = false
                            } else {
                                mediaPlayer.start()
                                isPlaying.value = true
                            }
                        },

                )
                // Dragging updates the shown time at once, before any seek happens.
                Slider(
                    value = sliderProgress.value,
                    onValueChange = { newValue ->
                        progress.value = (mediaPlayer.duration * newValue).toInt()
                        sliderProgress.value = newValue

                        if (duration.value > 0) {
                            // Seeks once prepared, playing or paused, for example 0.5 of 180000 ms
                            // seeks to and shows 01:30.
                            val newPosition = (newValue * mediaPlayer.duration).toInt()
                            mediaPlayer.seekTo(newPosition)

                        }
                    },
                    modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    thumb = {
                        SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                    }
                )
                // Elapsed time, set by the progress loop, by slider drags and by the reset on
                // completion.
                Text(
                    text = getText(progress.value),
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    color = MaterialTheme.colorScheme.surface, fontSize = 16.sp
                )
                Text(
                    text = "/",
                    modifier = Modifier.padding( end = 10.dp),
                    color = MaterialTheme.colorScheme.surface, fontSize = 16.sp
                )
                Text(
                    text = getText(duration.value),
                    modifier = Modifier.padding(end = 10.dp),
                    color = MaterialTheme.colorScheme.surface, fontSize = 16.sp
                )

            }
        }
        Text(text = "The audio summary of this article was generated by artificial intelligence.",
            color = grey600, fontSize = 12.sp, modifier = Modifier.align(
                Alignment.CenterHorizontally
            ).padding(top = 8.dp))
    }

}

/**
 * Stops, resets and releases the player only while it is still playing, and otherwise leaves it
 * untouched.
 */
fun stopAudio(mediaPlayer: MediaPlayer) {
    if (mediaPlayer.isPlaying) {
        mediaPlayer.stop()
        mediaPlayer.reset()
        mediaPlayer.release()
    }
}

private fun prepareAudio(audioFile: String): MediaPlayer {
    return MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        setDataSource(audioFile)
        // Prepares in the background so composition does not wait on loading the source, and the
        // duration becomes known only when the prepared callback fires.
        prepareAsync()
    }
}

/**
 * Formats milliseconds as mm:ss by taking the whole minutes' seconds away from the total seconds:
 * 90500 ms gives 1 minute and 90 − 60 = 30 seconds, so "01:30".
 */
private fun getText(duration: Int): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
    val seconds = TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) -
            TimeUnit.MINUTES.toSeconds(minutes)
    // Locale.US keeps the digits ASCII whatever the device locale, and minutes above 99 print with
    // more than two digits.
    return String.format(Locale.US, "%02d:%02d", minutes, seconds)
}

@Preview(showBackground = true)
@Composable
fun PrevAudio() {

    // Renders with a default StoryItem, so the player is created from whatever audioFileUrl that
    // default holds.
    AudioContent(StoryItem())
}
