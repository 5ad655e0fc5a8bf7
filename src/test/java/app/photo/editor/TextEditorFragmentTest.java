/*
 * Tests the text editor screen that the photo editor's Text button starts for a result. A
 * ProEditFragmentTest instance drives the photo editor side, and its idle and touch helpers are
 * reused. Each test first calls openText, which leaves opened, host and text set. The first test
 * follows the whole round trip: it types, colours, changes the font and moves the text, finishes
 * with done, and hands the result intent back to the photo editor. That editor must then show a
 * new bitmap.
 */
package app.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivetec.selfie_camera.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.photo.editor.activity.App;

@RunWith(RobolectricTestRunner.class)
public class TextEditorFragmentTest {

    /**
     * This instance supplies start, click, shown and the activity. Its TemporaryFolder is exposed
     * again as this class's rule, so JUnit creates and deletes it around each test here.
     */
    ProEditFragmentTest editor = new ProEditFragmentTest();
    @Rule
    public TemporaryFolder tmp = editor.tmp;

    Intent opened;
    App host;
    TextEditorFragment text;

    /** The photo editor's Text button, and the screen it starts for a result. */
    void openText() throws Exception {
        editor.start(false);
        editor.click(R.id.text);
        // Only the intent is kept. It builds the hosting activity, and later it identifies the
        // request when the result is handed back.
        opened = shadowOf(editor.activity).getNextStartedActivityForResult().intent;
        host = Robolectric.buildActivity(App.class, opened).setup().get();
        ProEditFragmentTest.idle();
        text = (TextEditorFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    void click(int id) {
        // Clicks go through the fragment's own view tree, then idle runs before any assertion
        // reads state.
        text.getView().findViewById(id).performClick();
        ProEditFragmentTest.idle();
    }

    @Test
    public void typedColouredTextInTheSecondFontComesBackToThePhotoEditor() throws Exception {
        openText();
        Bitmap before = editor.shown();
        assertEquals(host.getString(R.string.app_name), text.styleText.getText().toString());
        // The starting colour is kept as a literal so that later checks can prove the slider moved
        // away from it.
        assertEquals(-3393939, text.styleText.getCurrentTextColor());

        click(R.id.text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.textSelected)).setText("Hello");
        dialog.findViewById(R.id.btn_yes).performClick();
        assertEquals("Hello", text.styleText.getText().toString());
        assertFalse(dialog.isShowing());

        click(R.id.color);
        // A touch at 30% of the slider's width picks some colour. The check ties styleText to
        // whatever the slider reports, not to a fixed value.
        ProEditFragmentTest.touch(text.colorSlider, MotionEvent.ACTION_DOWN, text.colorSlider.getWidth() * 0.3f, 5);
        assertEquals(text.colorSlider.getColor(), text.styleText.getCurrentTextColor());
        assertNotEquals(-3393939, text.styleText.getCurrentTextColor());

        click(R.id.font);
        Typeface first = text.styleText.getTypeface();
        // Adapter position 1 is the second font. Only a changed Typeface object is checked, not
        // which font it is.
        text.fontList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNotSame(first, text.styleText.getTypeface());

        ProEditFragmentTest.touch(text.textLayout, MotionEvent.ACTION_DOWN, 5, 5);
        ProEditFragmentTest.touch(text.textLayout, MotionEvent.ACTION_MOVE, 25, 15);
        // Dragging from (5, 5) to (25, 15) should move the layout by the x delta: 25 − 5 = 20.
        assertEquals(20f, text.textLayout.getTranslationX(), 0.01f);

        click(R.id.done_effect); // closes the font panel
        click(R.id.done_effect);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        shadowOf(editor.activity).receiveResult(opened, Activity.RESULT_OK, shadowOf(host).getResultIntent());
        ProEditFragmentTest.idle();
        Bitmap after = editor.shown();
        // The shown bitmap must be the one held in App.currentState and as wide as mainLayout. It
        // must also differ from the earlier image scaled to the same size.
        assertSame(App.currentState.bitmap, after);
        assertEquals(text.mainLayout.getWidth(), after.getWidth());
        assertFalse(after.sameAs(Bitmap.createScaledBitmap(before, after.getWidth(), after.getHeight(), true)));
    }

    @Test
    public void onePanelAtATimeAndDoneClosesAnOpenPanel() throws Exception {
        openText();
        click(R.id.color);
        click(R.id.font);
        assertEquals(View.GONE, text.colorSlider.getVisibility());
        assertEquals(View.VISIBLE, text.fontList.getVisibility());
        assertEquals(View.VISIBLE, text.swipeIcon.getVisibility());
        assertEquals(View.INVISIBLE, text.bottomLayout.getVisibility());
        // With a panel open, done only closes it: the bottom bar comes back, the action buttons
        // hide and the host keeps running.
        click(R.id.done_effect);
        assertEquals(View.GONE, text.fontList.getVisibility());
        assertEquals(View.VISIBLE, text.bottomLayout.getVisibility());
        assertEquals(View.GONE, text.actionButtons.getVisibility());
        assertFalse(host.isFinishing());
        click(R.id.shadow);
        click(R.id.cancel);
        assertEquals(View.GONE, text.shadowSeekBar.getVisibility());
    }

    @Test
    public void theShadowFollowsItsSlider() throws Exception {
        openText();
        click(R.id.shadow);
        text.shadowSeekBar.setProgress(7);
        // The seek bar's progress is used directly as the shadow radius, so 7 gives 7 and 0 gives
        // no shadow.
        assertEquals(7f, text.styleText.getShadowRadius(), 0.01f);
        text.shadowSeekBar.setProgress(0);
        assertEquals(0f, text.styleText.getShadowRadius(), 0.01f);
    }
}
