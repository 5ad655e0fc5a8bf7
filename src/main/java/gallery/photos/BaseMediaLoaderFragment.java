/*
 * Loads the device's image list on a background thread while the fragment is started, and loads it
 * again whenever the external image store reports a change. onStart creates the handler, registers
 * a content observer and starts a MediaQueryTask. Each task waits for the loader it replaces,
 * posts 2001 before the first load, calls prepareMediaItems and then posts 2002. On 2002 the
 * handler hides the progress bar and, on the main thread, calls showPhotos. onStop interrupts and
 * joins the loader, unregisters the observer and drops queued messages. The task casts the
 * fragment to PhotosFragment, so any other subclass fails there.
 */
package gallery.photos;

import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.BaseFragment;
import app.gallery.adapter.BucketAdapter;
import app.photo.editor.gallery.util.DisplayHelper;

public abstract class BaseMediaLoaderFragment extends BaseFragment {
    public ContentObserver mediaObserver;
    public DisplayHelper screenHelper;
    /**
     * Created in onStart and set to null in onStop; both the observer and every loader post
     * through it, so it has to exist before either runs.
     */
    public Handler handler;
    public BucketAdapter gridAdapter;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RecyclerView recyclerView;
    public TextView titleText;
    public RelativeLayout toolbar;
    public RecyclerView selectedRecyclerView;
    public RelativeLayout selectedContainer;
    public ImageView backButton;
    public TextView nextButton;
    public ImageView doneEffectView;

    /**
     * The current loader; each media change interrupts it and hands it to the next task to join.
     */
    public Thread loaderThread;

    /**
     * Called on the handler's thread after a load finishes, and only while the grid RecyclerView
     * has no adapter yet.
     */
    public abstract void showPhotos();

    @Override
    public void onStart() {
        super.onStart();
        // Made first, since the observer below and the first loader both depend on it.
        handler = new LoaderHandler();
        // A Handler made without a Looper uses the current thread's Looper, so onChange runs there.
        // It does not wait for the old loader: it interrupts it, and the new loader waits for it.
        mediaObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                Thread previous = loaderThread;
                if (previous != null)
                    previous.interrupt();
                loaderThread = new Thread(new MediaQueryTask(previous));
                loaderThread.start();
            }
        };

        // notifyForDescendants is true, so a change reported for one image restarts the loader
        // too.
        getActivity().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        // Joins any loader still running so the new first load never runs alongside it.
        interruptLoader();
        loaderThread = new Thread(new MediaQueryTask());
        loaderThread.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        interruptLoader();
        getActivity().getContentResolver().unregisterContentObserver(mediaObserver);
        mediaObserver = null;
        // Queued 2001 and 2002 messages are removed so none is handled after the fragment stops.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHelper = DisplayHelper.create();
    }

    /**
     * Blocks the caller until the loader ends. If the caller is interrupted while waiting, the
     * stack trace is printed and the loader may still be running.
     */
    public final void interruptLoader() {
        if (loaderThread != null && loaderThread.isAlive()) {
            loaderThread.interrupt();
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public class LoaderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // loading started
                case 2001:
                    progressBar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    break;
                // loading finished
                case 2002:
                    progressBar.setVisibility(View.GONE);
                    // The first finished load builds the grid; after that an adapter is set and
                    // 2002 only hides the progress bar.
                    if (recyclerView.getAdapter() == null) {
                        showPhotos();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    public class MediaQueryTask implements Runnable {
        // the loader this one replaces, which must stop before this one reads the media store
        public Thread previous;

        /**
         * Used by onStart, which has already joined the old loader, so there is nothing to wait
         * for.
         */
        public MediaQueryTask() {
        }

        public MediaQueryTask(Thread previous) {
            this.previous = previous;
        }

        @Override
        public void run() {
            // The replaced loader is waited for even through an interrupt, so only one loader at a
            // time fills the shared lists; the interrupt is kept and skips this loader's query.
            boolean interrupted = false;
            while (previous != null && previous.isAlive()) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted)
                Thread.currentThread().interrupt();

            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // The progress bar is shown only before the bucket adapter exists, so a reload over a
            // visible grid does not hide it.
            if (gridAdapter == null) {
                Message msg = handler.obtainMessage();
                Log.e("CALL","Message 1 :- "+msg);
                msg.what = 2001;
                msg.sendToTarget();
            }
            // A pending interrupt from onChange or interruptLoader skips both the query and the
            // 2002 message; the check also clears the flag.
            if (!Thread.interrupted()) {
                ((PhotosFragment) BaseMediaLoaderFragment.this).prepareMediaItems();

                Message msg = handler.obtainMessage();
                Log.e("CALL","Message 2 :- "+msg);
                msg.what = 2002;
                msg.sendToTarget();

                // Clears any interrupt that arrived during the query.
                Thread.interrupted();
            }

        }
    }
}
