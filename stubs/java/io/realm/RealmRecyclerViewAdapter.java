// Stand-in for io.realm.RealmRecyclerViewAdapter (Realm android-adapters, not served): a RecyclerView adapter
// over a managed Realm collection that, when asked to, follows the collection's changes.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean hasAutoUpdates;
    private final boolean updateOnModification;
    private final OrderedRealmCollectionChangeListener listener;
    /**
     * Final here because this stub has neither updateData nor getItem; Realm's adapter can swap
     * its collection through updateData and read one row through getItem.
     */
    private final OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate, boolean updateOnModification) {
        if (data != null && !data.isManaged()) {
            throw new IllegalStateException("Only use this adapter with managed RealmCollection");
        }
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.updateOnModification = updateOnModification;
        this.listener = autoUpdate ? this::onChange : null;
    }

    private void onChange(Object collection, OrderedCollectionChangeSet changeSet) {
        if (changeSet.getState() == OrderedCollectionChangeSet.State.INITIAL) {
            notifyDataSetChanged();
            return;
        }
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        for (int i = deletions.length - 1; i >= 0; i--) {
            notifyItemRangeRemoved(deletions[i].startIndex, deletions[i].length);
        }
        for (OrderedCollectionChangeSet.Range range : changeSet.getInsertionRanges()) {
            notifyItemRangeInserted(range.startIndex, range.length);
        }
        if (updateOnModification) {
            for (OrderedCollectionChangeSet.Range range : changeSet.getChangeRanges()) {
                notifyItemRangeChanged(range.startIndex, range.length);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            if (adapterData instanceof RealmResults) ((RealmResults<T>) adapterData).addChangeListener(listener);
            else if (adapterData instanceof RealmList) ((RealmList<T>) adapterData).addChangeListener(listener);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            if (adapterData instanceof RealmResults) ((RealmResults<T>) adapterData).removeChangeListener(listener);
            else if (adapterData instanceof RealmList) ((RealmList<T>) adapterData).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }
}
