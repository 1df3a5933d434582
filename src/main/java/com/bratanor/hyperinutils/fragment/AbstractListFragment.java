package com.bratanor.hyperinutils.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bratanor.hyperinutils.adapter.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen of ListItem rows built from mItems by convertToItems; a click on a row that holds
 * an item is passed to the host activity when it is an OnFragmentInteractionListener.
 */
public abstract class AbstractListFragment<T> extends DefaultBratanorFragment {

    public interface OnFragmentInteractionListener<T> {
        void onFragmentInteraction(T item);
    }

    public List<T> mItems = new ArrayList<>();
    public List<ListItem<T>> mListItems = new ArrayList<>();
    public ListItemAdapter<T> bratanorAdapter;
    private OnFragmentInteractionListener<T> mListener;

    public abstract List<ListItem<T>> convertToItems(List<T> items);

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener<T>) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        listView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListItems = convertToItems(mItems);
        bratanorAdapter = new ListItemAdapter<>(mListItems);
        ListView listView = (ListView) view;
        listView.setAdapter(bratanorAdapter);
        listView.setOnItemClickListener((parent, row, position, id) -> onListItemClick(listView, row, position, id));
    }

    public ListView getListView() {
        return (ListView) getView();
    }

    /**
     * Sets the list's margins, in dp.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getListView().getLayoutParams();
        params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
        getListView().setLayoutParams(params);
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
        T item = bratanorAdapter.getItem(position).getItem();
        if (item != null && mListener != null) {
            mListener.onFragmentInteraction(item);
        }
    }

    public static class ListItemAdapter<T> extends BaseAdapter {
        private List<ListItem<T>> items;

        public ListItemAdapter(List<ListItem<T>> items) {
            this.items = items;
        }

        public void changeData(List<ListItem<T>> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ListItem<T> getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return ListItem.RowType.values().length;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getViewType().ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return items.get(position).getView(LayoutInflater.from(parent.getContext()), convertView, parent);
        }
    }
}
