/*
 * Shows gallery folders in a RecyclerView grid of square cells, each with a cover thumbnail loaded
 * by Glide, the folder name and its image count. The constructor works out the cell size and
 * spacing once. Every view holder reads those values when it is created, so they must be set
 * before the first holder exists. At bind time, the bucket is stored as the tag of the cell's
 * frame, and the holder's click handler reads that tag back to tell the listener which bucket was
 * tapped. Cells slide in from the left the first time the list reaches them.
 */
package app.gallery.adapter;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.app.gallery.helper.DisplayHelper;
import com.camera.app.gallery.helper.ItemClickListener;
import app.gallery.model.GalleryBucket;

import com.mivetec.selfie_camera.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BucketAdapter extends RecyclerView.Adapter<BucketAdapter.BucketViewHolder> {

    public Context context;
    public ItemClickListener listener;
    public ArrayList<GalleryBucket> buckets;

    public DisplayHelper displayHelper;
    public int imageSize, spacing;
    /**
     * Highest position that has already played the slide-in animation; starting at -1 lets
     * position 0 animate on its first bind.
     */
    public int lastAnimatedPosition = -1;


    public BucketAdapter(Context context, ArrayList<GalleryBucket> buckets, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        displayHelper = DisplayHelper.getInstance();
        DisplayMetrics metrics = displayHelper.getDisplayMetrics(context);
        spacing = displayHelper.dpToPx(context, 5);
        // Two cells per row: on a 1080 px wide screen with spacing at 15 px, this gives 540 - 30 =
        // 510 px, and the margin on each side brings the cell back to 540.
        imageSize = metrics.widthPixels / 2;
        imageSize = imageSize - (spacing * 2);

        this.buckets = buckets;
        Log.e("CALL", "ArrayList<GalleryBucket> :- " + buckets);
    }

    @Override
    public BucketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BucketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final BucketViewHolder holder, int position) {
        GalleryBucket bucket = buckets.get(position);
        // Animates only positions beyond the highest one seen so far, so scrolling back up does
        // not replay the slide-in.
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            holder.itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }

        // mark this position as already animated
        int animatePosition = 0;
        // Position 1 is used when there is more than one bucket, otherwise position 0.
        if (buckets.size() > 1) {
            animatePosition = 1;
        }
        // Binding that position sets the marker to it even if the marker was higher, so positions
        // above it can animate again.
        if (position == animatePosition) {
            lastAnimatedPosition = position;
        }
        // load thumbnail image
        Glide.with(context).load(bucket.coverPath).placeholder(R.color.white).into(holder.imageView);
        holder.nameText.setText(bucket.name);
        // Shows the count in parentheses with a leading space, for example " (12)".
        holder.countText.setText(new StringBuilder(" (").append(bucket.imageCount).append(")").toString());
        // The frame's click handler reads this tag, so it must be reset on every bind for recycled
        // holders.
        holder.frameView.setTag(bucket);


    }

    @Override
    public void onViewRecycled(BucketViewHolder holder) {
        // Stops a slide-in that may still be running, so a reused row does not show the previous
        // row's animation; rootView is the same view as itemView.
        holder.rootView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }


    /**
     * An inner, non-static class, so it can read the adapter's imageSize, spacing and listener
     * directly.
     */
    public class BucketViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View frameView, rootView, alphaView, rippleView;
        public TextView nameText, countText;
        public LinearLayout nameContainer;

        public BucketViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.frameView = view.findViewById(R.id.frame);
            this.imageView = view.findViewById(R.id.image_view_image_select);
            this.alphaView = view.findViewById(R.id.view_alpha);
            this.rippleView = view.findViewById(R.id.rippleView);
            this.nameContainer = view.findViewById(R.id.nameCont);
            this.nameText = view.findViewById(R.id.text);
            this.countText = view.findViewById(R.id.textCount);

            frameView.getLayoutParams().height = imageSize;
            frameView.getLayoutParams().width = imageSize;

            // The ripple covers the frame plus its margins on both sides, for example 510 + 30 =
            // 540 px.
            rippleView.getLayoutParams().height = imageSize + (spacing * 2);
            rippleView.getLayoutParams().width = imageSize + (spacing * 2);
            nameContainer.setVisibility(View.VISIBLE);
            // margins are only set on Lollipop and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The cast assumes the frame's parent in row_image_select is a FrameLayout; any
                // other parent would throw ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameView.getLayoutParams();
                params.setMargins(spacing, spacing, spacing, spacing);
            }

            frameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((GalleryBucket) v.getTag());
                    }
                }
            });
        }
    }

}
