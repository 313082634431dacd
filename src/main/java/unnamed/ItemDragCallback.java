/*
 * Declares the drag-and-swipe contract for RecyclerView items: switches for swipe, drag and
 * long-press drag, attaching to a RecyclerView, starting a drag from a BaseViewHolder, and hooks
 * for selection, drag start and end, moves, swipes, child drawing and view clearing.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

@kotlin.Metadata
public class ItemDragCallback {
    public boolean isSwipeEnabled() {
        throw null;
    }

    public final void attachToRecyclerView(RecyclerView view) {
        throw null;
    }

    public void onChildDraw(Canvas canvas, RecyclerView.ViewHolder holder, float dX, float dY, boolean isCurrentlyActive) {
        throw null;
    }

    public void clearView(RecyclerView.ViewHolder holder){
        throw null;
    }
    public void onSelected(RecyclerView.ViewHolder holder){ throw null; }
    public void onDragEnd(RecyclerView.ViewHolder holder){ throw null; }
    public void onSwiped(RecyclerView.ViewHolder holder){ throw null; }
    public void onDragStart(RecyclerView.ViewHolder holder){ throw null; }
    public void onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target){ throw null; }
    /**
     * isDragEnabled, startDrag, isLongPressDragEnabled and attachToRecyclerView are final, so
     * subclasses adapt behaviour only through the open hooks and isSwipeEnabled.
     */
    public final boolean isDragEnabled(){ throw null; }
    public final void startDrag(BaseViewHolder holder){ throw null; }
    public final boolean isLongPressDragEnabled(){ throw null; }
}
