/*
 * Fills a list or grid with fixed entries, each an icon and a label taken from the same index of
 * two arrays.
 */
package com.belnonex.indian.indianbrowser.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.indian.indianbrowser.R;

public class FileManagerAdapter extends BaseAdapter {

    private int[] fileIcons;
    private Context context;
    private String []fileName;
    public FileManagerAdapter(Context context, int[] fileIcons, String[] fileName) {
        this.fileIcons = fileIcons;
        this.fileName=fileName;
        this.context = context;

    }

    @Override
    public int getCount() {
        // The count follows the icon array, so the name array needs at least as many entries or
        // getView throws ArrayIndexOutOfBoundsException.
        return fileIcons.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call; convertView is not reused.
        final View listView = inflater.inflate(R.layout.file_manager_adpater, null);

        ImageView fileIcon = listView.findViewById(R.id.fileImg);
        TextView name= listView.findViewById(R.id.fileName);
        name.setText(fileName[position]);
        // The ints are drawable resource ids, set directly without Glide.
        fileIcon.setImageResource(fileIcons[position]);

        return listView;
    }
}
