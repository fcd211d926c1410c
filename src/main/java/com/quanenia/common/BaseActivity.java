package com.quanenia.common;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities (and the chat library's): a Fragmentation SupportActivity whose
 * pages live on its fragment back stack.
 */
public class BaseActivity extends SupportActivity {
}
