/*
 * Binds each font asset path to one row: the row's text is the file name without folder or
 * extension, typeset in that font, and the path rides along as the view's tag. A click listener
 * set once per holder reads that tag, so recycled rows report whatever path they were last bound
 * to.
 */
package app.photo.editor.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivetec.selfie_camera.R;
import com.seu.magicfilter.utils.ResultListener;

import java.util.ArrayList;

/**
 * The font list: each font asset's name drawn in that font; a tap hands its asset path to the
 * listener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {

    public Context context;
    /**
     * Asset paths relative to the assets folder, as Typeface.createFromAsset expects.
     */
    public ArrayList<String> paths;
    public ResultListener listener;

    public FontAdapter(Context context, ArrayList<String> paths, ResultListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_text_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontHolder holder, int position) {
        String path = paths.get(position);
        // "fonts/Lobster_1.3.otf" is shown as "Lobster_1.3"
        String name = path.substring(path.lastIndexOf('/') + 1);
        // The file name must contain a dot; with none, lastIndexOf gives -1 and substring throws.
        holder.nameView.setText(name.substring(0, name.lastIndexOf('.')));
        // A Typeface is created from the asset again on every bind.
        holder.nameView.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        holder.nameView.setTag(path);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class FontHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public FontHolder(View view) {
            super(view);
            nameView = (TextView) view;
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the tag as an Object, here the asset path string.
                    listener.onResult(v.getTag());
                }
            });
        }
    }
}
