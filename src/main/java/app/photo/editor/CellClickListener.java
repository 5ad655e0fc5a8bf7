package app.photo.editor;

import android.graphics.Bitmap;
import android.view.View;

import app.frame.VectorPath;
import app.photo.collage.view.CellLayout;

/**
 * A tap on a collage cell: selects it and shows the cell bar; in swap mode it swaps the images of
 * the selected cell and this one instead.
 */
public class CellClickListener implements View.OnClickListener {

    public final CollageFragment fragment;
    public final VectorPath cell;

    public CellClickListener(CollageFragment fragment, VectorPath cell) {
        this.fragment = fragment;
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        VectorPath selected = fragment.selectedCell;
        if (fragment.swapMode && selected != null) {
            if (selected != cell) {
                // a load still running would write the old image back
                cancelLoad(selected);
                // Both loads are cancelled before the fields move, so neither can finish into the
                // swapped cell.
                cancelLoad(cell);
                // The path, bitmap and edited flag move together, so each picture keeps its own
                // edited state.
                String imagePath = selected.imagePath;
                Bitmap bitmap = selected.bitmap;
                boolean edited = selected.edited;
                selected.imagePath = cell.imagePath;
                selected.bitmap = cell.bitmap;
                selected.edited = cell.edited;
                cell.imagePath = imagePath;
                cell.bitmap = bitmap;
                cell.edited = edited;
                // Both cells are reloaded so each shows the picture it now holds.
                fragment.loadCellImage(selected);
                fragment.loadCellImage(cell);
            }
            // This runs after any tap in swap mode, even a tap on the selected cell itself.
            fragment.resetEdit();
            return;
        }
        // The old selection is cleared first, so only this cell shows as selected.
        fragment.clearSelection();
        fragment.selectedCell = cell;
        // The cell's image view must sit directly in a CellLayout, or the cast fails.
        CellLayout parent = (CellLayout) cell.imageView.getParent();
        parent.selected = true;
        parent.invalidate();
        fragment.showPanel(fragment.bottomBarEdit);
    }

    private static void cancelLoad(VectorPath path) {
        if (path.loadTask != null) {
            // cancel(false) does not interrupt a load that is already running.
            path.loadTask.cancel(false);
            path.loadTask = null;
        }
    }
}
