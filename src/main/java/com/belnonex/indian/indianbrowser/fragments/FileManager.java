/*
 * Groups the downloads passed to the constructor into six lists by the MIME type of each file
 * name, and shows a grid of category tiles built from StaticArrays. Each tap opens FileManagerData
 * with the matching list as a parcelable extra, or shows an "empty folder" toast when that list is
 * empty. The lists are filled in onCreateView before the click listener is attached, so a tap
 * always sees the sorted result.
 */
package com.belnonex.indian.indianbrowser.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.belnonex.indian.indianbrowser.R;
import com.belnonex.indian.indianbrowser.activity.FileManagerData;
import com.belnonex.indian.indianbrowser.adapter.FileManagerAdapter;
import com.belnonex.indian.indianbrowser.models.DownloadDataModel;
import com.belnonex.indian.indianbrowser.utils.StaticArrays;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FileManager extends Fragment {

    private GridView file_manager_grid;
    private FileManagerAdapter managerAdapter;
    /**
     * Has to be non-null: onCreateView reads its size without a check, and this fragment has no
     * other constructor that could supply it.
     */
    private ArrayList<DownloadDataModel> downloadDataList;
    private ArrayList<DownloadDataModel> musicList;
    private ArrayList<DownloadDataModel> videoList;
    private ArrayList<DownloadDataModel> imageList;
    private ArrayList<DownloadDataModel> documentList;
    private ArrayList<DownloadDataModel> zipList;
    private ArrayList<DownloadDataModel> othersList;
    private Context context;
    private String downloadPath;



    @SuppressLint("ValidFragment")
    public FileManager(Context context, ArrayList<DownloadDataModel> downloadDataList) {
         this.downloadDataList = downloadDataList;
         this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_manager_fragment, container, false);
        file_manager_grid = view.findViewById(R.id.file_manager_grid);
        // All six lists are built anew on each onCreateView, so sorting again after the view is
        // recreated adds no duplicates.
        musicList = new ArrayList<>();
        videoList = new ArrayList<>();
        imageList = new ArrayList<>();
        documentList = new ArrayList<>();
        zipList = new ArrayList<>();
        othersList = new ArrayList<>();
        managerAdapter = new FileManagerAdapter(getActivity(), StaticArrays.fileManagerIcons, StaticArrays.fileManagerNames);
        file_manager_grid.setAdapter(managerAdapter);

        // Sort the downloads into categories by MIME type
        for (int j = 0; j < downloadDataList.size(); j++) {
            // Holds only the current file's path; it is overwritten on every pass and serves just
            // to derive the extension.
            downloadPath = Environment.getExternalStorageDirectory() + "/IndianBrowserDownloads/" + downloadDataList.get(j).getName();
            // For a name such as song.MP3 the extension comes back as MP3, is lowercased to mp3
            // and maps to audio/mpeg, so the file joins musicList.
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(downloadPath)).toString());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            // A file whose extension has no known MIME type, or no extension, goes to "others".
            if (type != null) {
                // Each file lands in exactly one list because the checks run in order and stop at
                // the first match; a type such as application/vnd.ms-excel reaches the document
                // branch.
                if (type.startsWith("audio")){
                    musicList.add(downloadDataList.get(j));
                }else if (type.startsWith("image")){
                    imageList.add(downloadDataList.get(j));
                }else if (type.startsWith("video")){
                    videoList.add(downloadDataList.get(j));
                }else if (type.startsWith("text") || type.equals("application/pdf") || type.equals("application/msword")
                        || type.startsWith("application/vnd.ms-") || type.startsWith("application/vnd.openxmlformats")){
                    documentList.add(downloadDataList.get(j));
                }else if (type.startsWith("application/zip") || type.startsWith("application/x-rar-compressed") || type.startsWith("application/octet-stream")){
                    zipList.add(downloadDataList.get(j));
                }else {
                    othersList.add(downloadDataList.get(j));
                }
            } else {
                othersList.add(downloadDataList.get(j));
            }
        }

        // Grid position i picks the list: 0 music, 1 images, 2 videos, 3 documents, 4 archives, 5
        // others. The tile order from StaticArrays has to match this mapping or a tile opens the
        // wrong list; any other position does nothing.
        file_manager_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0){
                    if (musicList.size() > 0){
                        // The list travels to FileManagerData under the key fileLists, which that
                        // screen has to read with the same key.
                        Intent intent = new Intent(getActivity(), FileManagerData.class);
                        intent.putParcelableArrayListExtra("fileLists",musicList);
                        startActivity(intent);
                    }else {
                        // An empty category opens nothing; every tile uses this same toast.
                        Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();
                    }
                }else if (i ==1){
                    if (imageList.size() > 0){
                        Intent intent = new Intent(getActivity(), FileManagerData.class);
                        intent.putParcelableArrayListExtra("fileLists",imageList);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();
                    }
                }else if (i ==2){
                    if (videoList.size() > 0){
                        Intent intent = new Intent(getActivity(), FileManagerData.class);
                        intent.putParcelableArrayListExtra("fileLists",videoList);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();
                    }
                }else if (i ==3){
                    if (documentList.size() > 0){
                        Intent intent = new Intent(getActivity(), FileManagerData.class);
                        intent.putParcelableArrayListExtra("fileLists",documentList);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();
                    }
                }else if (i ==4){
                    if (zipList.size() > 0){
                        Intent intent = new Intent(getActivity(), FileManagerData.class);
                        intent.putParcelableArrayListExtra("fileLists",zipList);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();
                    }
                }else if (i ==5){
                    if (othersList.size() > 0){
                        Intent intent = new Intent(getActivity(), FileManagerData.class);
                        intent.putParcelableArrayListExtra("fileLists",othersList);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getActivity(), "empty folder", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }
}
