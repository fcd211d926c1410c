/*
 * Shows the full text of the file whose path arrives under FILE_PATH_KEY, with the file name as
 * the page title; FileFragment opens .txt files here.
 */
package com.prisadex.dolphin_lib.pages.file;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisadex.dolphin_lib.base.BaseFragmentForApp;

import app.util.FileUtils;

import com.quanenia.zealfidolphin.R;

import java.io.File;

public class FileTextFragment extends BaseFragmentForApp {
    public static final String FILE_PATH_KEY = "FILE_PATH_KEY";
    private TextView contentView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_fragment_file_text, container, false);
        contentView = view.findViewById(R.id.fragment_file_text_tv);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.header_title_text_view);
        // Middle ellipsis keeps both the start of a long file name and its extension visible in
        // the header.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String filePath = bundle.getString(FILE_PATH_KEY, "");
            // A missing bundle, an empty path or a file that does not exist leaves the title and
            // text as the layout set them.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    setTitleText(file.getName());
                    // The whole file is read on the main thread and set as the text in one step.
                    String textContent = FileUtils.readTextFile(file);
                    contentView.setText(textContent);
                }
            }
        }
    }

}
