package app.photo.editor;

import android.app.Dialog;
import android.view.View;

/**
 * The text dialog's yes button: the typed text becomes the editor's text, and the dialog closes.
 */
public class OkClickListener implements View.OnClickListener {

    public TextEditorFragment fragment;
    public Dialog dialog;

    public OkClickListener(TextEditorFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The input is read before the dialog closes. It is not trimmed, so an entry of spaces
        // still replaces the text.
        String text = fragment.textInput.getText().toString();
        // an empty entry keeps the text shown before
        if (text.length() > 0) {
            fragment.styleText.setText(text);
        }
        dialog.dismiss();
    }
}
