/*
 * Shows the contents of a local text file whose path arrives under FILE_PATH_KEY, with the file
 * name as the title. If the arguments are missing, the path is empty or the file doesn't exist,
 * the title and text are left unchanged.
 */
package com.quanenia.zealfidolphin.pages.file;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanenia.zealfidolphin.R;
import com.quanenia.zealfidolphin.base.BaseFragmentForApp;
import com.quanenia.zealfidolphin.databinding.FragmentFileTextBinding;

import app.util.FileUtils;

import java.io.File;

public class FileTextFragment extends BaseFragmentForApp {
  public static final String FILE_PATH_KEY = "FILE_PATH_KEY";

  private FragmentFileTextBinding binding;

  // region // 生命周期
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = FragmentFileTextBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView titleTextView = view.findViewById(R.id.header_title_text_view);
    // Middle truncation keeps both the start of a long file name and its extension visible.
    titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

    Bundle arguments = getArguments();
    if (arguments != null) {
      String filePath = arguments.getString(FILE_PATH_KEY, "");
      if (!TextUtils.isEmpty(filePath)) {
        File file = new File(filePath);
        if (file.exists()) {
          setTitleText(file.getName());
          // Reads the whole file at once, on the main thread, when the view is created.
          binding.text.setText(FileUtils.readTextFile(file));
        }
      }
    }
  }
  // endregion
}
