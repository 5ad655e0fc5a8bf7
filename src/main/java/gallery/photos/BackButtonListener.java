/*
 * Click handler for the back button that starts MainActivity from the fragment's activity; it does
 * not finish the current activity or add any extras.
 */
package gallery.photos;

import android.content.Intent;
import android.view.View;

import com.mivetec.selfie_camera.Activitys.MainActivity;

public class BackButtonListener implements View.OnClickListener{
    public final BaseMediaLoaderFragment fragment;

    public BackButtonListener(BaseMediaLoaderFragment baseMediaLoaderFragment) {
        this.fragment = baseMediaLoaderFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
    }
}
