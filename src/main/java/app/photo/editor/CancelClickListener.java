package app.photo.editor;

import android.app.Dialog;
import android.view.View;

/**
 * The text dialog's no button: closes the dialog and leaves the text as it was.
 */
public class CancelClickListener implements View.OnClickListener {

    public TextEditorFragment fragment;
    public Dialog dialog;

    public CancelClickListener(TextEditorFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // This only dismisses the dialog. styleText is never set, so the shown text stays as it
        // was.
        dialog.dismiss();
    }
}
