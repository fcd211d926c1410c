/*
 * Switches a chat-style input area between the soft keyboard, one emoji panel and any number of
 * indexed extra panels opened by tab views, while keeping the content area above from jumping.
 * Callers build it with create, attach views through the chained setters, then call initKeyboard.
 * Click and touch handlers first cancel posted callbacks and pin the content area to its current
 * pixel height. They then hide whatever panel or keyboard is showing and open the requested one,
 * releasing the content area back to weight 1 either at once or after delayMillis. Keyboard height
 * is measured from how much the content area shrank and is cached in SharedPreferences.
 */
package e.i.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.R;
import me.yokeyword.fragmentation.SupportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘表情管理类
 */
public class EmojiKeyboard {
    /**
     * Host activity; supplies the input method service, the preferences, the window for the soft
     * input mode and the display metrics.
     */
    private AppCompatActivity activity;
    private InputMethodManager inputMethodManager;
    private EditText editText;
    private View contentLayout;
    private View emojiPanel;
    private ImageButton emojiButton;
    /**
     * When set, keyboard show and hide go through this fragment instead of inputMethodManager.
     */
    private SupportFragment fragment;

    private SharedPreferences prefs;
    private static final String PREFS_NAME = "EmojiKeyboard";
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";
    /**
     * Delay in milliseconds shared by the posted emoji panel show, the delayed content collapse
     * and the switch re-enable.
     */
    private long delayMillis = 200;
    /**
     * Content area height used as the keyboard-closed reference by measureSoftInputHeight; zero
     * means unknown, and the next content layout records it.
     */
    private int baseLayoutHeight = 0;
    /**
     * Last keyboard height in pixels, used as the height of opened panels so a panel takes the
     * keyboard's place.
     */
    private int keyboardHeight = 0;
    /**
     * Edit text reference height, kept so growth of a multi-line edit text is not counted as
     * keyboard height.
     */
    private int editTextBaseHeight = 0;
    /**
     * Cleared for delayMillis after each keyboard show or hide; tab and emoji button clicks are
     * ignored while it is false, so a second switch cannot start mid-transition.
     */
    private boolean switchEnabled = true;

    /**
     * Kept as fields so the same instances that are posted can later be removed by
     * cancelPendingCallbacks.
     */
    private Runnable showPanelRunnable = () -> showPendingPanel();
    private Runnable resetLayoutRunnable = () -> collapseLayout();
    private Runnable enableSwitchRunnable = () -> enableSwitching();
    /**
     * Callback for layout changes of the content area and edit text, forwarded from their layout
     * listeners.
     */
    public interface LayoutListener {
        void onPanelLayoutChanged(View v, int left, int top, int right, int bottom,
                                  int oldLeft, int oldTop, int oldRight, int oldBottom);
        void onEditLayoutChanged(View v, int left, int top, int right, int bottom,
                                 int oldLeft, int oldTop, int oldRight, int oldBottom);
    }
    private LayoutListener layoutListener;

    /**
     * Extra panels in the order added; the tab added in position n opens the panel at index n.
     * findVisiblePanelIndex picks the first visible one.
     */
    private List<View> panels = new ArrayList<>();
    private List<View> tabViews = new ArrayList<>();

    /**
     * Instances come only from create, which fills activity, inputMethodManager and prefs; other
     * methods use these without null checks.
     */
    private EmojiKeyboard() {
    }

    private void showPendingPanel() {
        showPanel(keyboardHeight);
    }

    private void enableSwitching() {
        switchEnabled = true;
    }

    /**
     * 锁定内容区高度，确保键盘弹出后内容区不变形
     */
    private void fixLayoutHeight() {
        // Pins the current pixel height and drops the weight so the content area stops stretching
        // while the keyboard or panel below it changes. The cast needs LinearLayout params, and a
        // different type throws here uncaught.
        if(null == contentLayout){
            return ;
        }
        android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.height = contentLayout.getHeight();
        lp.weight = 0;
    }

    /**
     * 取消所有待处理的回调
     */
    private void cancelPendingCallbacks() {
        // Removes only the delayed collapse and the delayed emoji panel show; a pending switch
        // re-enable stays posted.
        if (null != editText) {
            editText.removeCallbacks(resetLayoutRunnable);
        }
        if (null != emojiPanel) {
            emojiPanel.removeCallbacks(showPanelRunnable);
        }
    }

    /**
     * 显示面板并指定高度
     */
    private void showPanel(int height) {
        if (null != emojiPanel) {
            // The panel must already have layout params, so it has to be attached to a parent.
            ViewGroup.LayoutParams lp = emojiPanel.getLayoutParams();
            lp.height = height;
            emojiPanel.setLayoutParams(lp);
            emojiPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据 index 显示指定面板并指定高度
     */
    private void showPanelAt(int index, int height) {
        // Out-of-range indexes, including a tab with no matching panel, are ignored.
        if (index >= panels.size() || index < 0){
            return ;
        }
        View panel = panels.get(index);
        if (null != panel ) {
            ViewGroup.LayoutParams lp = panel.getLayoutParams();
            lp.height = height;
            panel.setLayoutParams(lp);
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开面板
     */
    private void openPanel(boolean isKeyboardOpen) {
        // Shows the keyboard icon on the toggle, since the panel is replacing the keyboard.
        updateToggleIcon(false);

        if (isKeyboardOpen) {
            // Height falls through three sources: the live measurement, the saved value, then a
            // fixed 400. For example, a measured 0 with a saved 830 gives 830.
            keyboardHeight = measureSoftInputHeight();
        }

        if (keyboardHeight <= 0) {
            keyboardHeight = prefs.getInt(SOFT_INPUT_HEIGHT_KEY, 0);
        }

        if (keyboardHeight <= 0) {
            keyboardHeight = 400;
        }
        // With the keyboard up, the panel is shown only after delayMillis, so it appears once the
        // keyboard has gone instead of stacking under it.
        if (isKeyboardOpen) {
            hideSoftInput();
            if(null != emojiPanel) {
                emojiPanel.postDelayed(showPanelRunnable, delayMillis);
            }
        } else {
            showPanel(keyboardHeight);
        }
    }

    /**
     * 打开指定panel
     * @param isKeyboardOpen 是否显示键盘
     * @param index 面板index
     */
    private void openPanelAt(boolean isKeyboardOpen,int index) {
        // Same height fallback as openPanel.
        if (isKeyboardOpen) {
            keyboardHeight = measureSoftInputHeight();
        }
        if (keyboardHeight <= 0) {
            keyboardHeight = prefs.getInt(SOFT_INPUT_HEIGHT_KEY, 0);
        }
        if (keyboardHeight <= 0) {
            keyboardHeight = 400;
        }

        // Unlike openPanel, the panel is shown at once in both branches and the toggle icon is
        // left unchanged.
        if (isKeyboardOpen) {
            hideSoftInput();
            showPanelAt(index,keyboardHeight);
        } else {
            showPanelAt(index,keyboardHeight);
        }
    }

    /**
     * 更新切换按钮图标(icon)
     */
    private void updateToggleIcon(boolean isKeyboardHiding) {
        if (null != emojiButton) {
            // True, when a panel has just been hidden, sets icon_face; false, when a panel is
            // opened, sets icon_keyboard.
            emojiButton.setImageResource(isKeyboardHiding ? R.drawable.icon_face : R.drawable.icon_keyboard);
        }
    }

    /**
     * 折叠内容区高度
     */
    private void collapseLayout() {
        // Height 0 with weight 1 gives the content area all remaining space again, undoing
        // fixLayoutHeight. Exceptions, such as a null content area or another params type, are
        // only logged.
        try {
            android.widget.LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 折叠内容区布局
     */
    private void scheduleCollapse() {
        try {
            // Delayed so the content area stays pinned until the keyboard has finished showing; a
            // null editText throws and is only logged.
            editText.postDelayed(resetLayoutRunnable,delayMillis);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 创建 EmojiKeyboard
     * @param activity 宿主 Activity
     * @return EmojiKeyboard 实例
     */
    public static EmojiKeyboard create(AppCompatActivity activity){
        // The returned instance still needs its views set and initKeyboard called.
        EmojiKeyboard emojiKeyboard = new EmojiKeyboard();
        emojiKeyboard.activity = activity;
        emojiKeyboard.inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiKeyboard.prefs = activity.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
        return emojiKeyboard;
    }

    /**
     * 获取导航栏高度
     *
     * @return 导航栏高度（像素）
     */
    private int getNavigationBarHeight() {
        // Returns the difference between the real display height and the app-usable height. For
        // example, real 2340 and usable 2210 gives 130. Before API 17 both readings come from the
        // same metrics, which gives 0.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        }

        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    /**
     * 隐藏面板
     *
     * @param showKeyboard 是否显示软键盘
     */
    private void hidePanel(boolean showKeyboard) {
        // If the emoji panel is absent or already hidden, only the content area is released.
        if (null == emojiPanel || emojiPanel.getVisibility() != View.VISIBLE) {
            collapseLayout();
            return;
        }
        emojiPanel.setVisibility(View.GONE);
        updateToggleIcon(true);
        // When returning to the keyboard, the collapse waits delayMillis so the keyboard fills the
        // space freed by the panel before the content area regrows.
        if (showKeyboard) {
            showKeyboard();
            scheduleCollapse();
        } else {
            collapseLayout();
        }
    }

    /**
     * 隐藏指定 index 的面板
     * @param showKeyboard 是否显示 键盘
     * @param index 面板索引
     */
    private void hidePanelAt(boolean showKeyboard,int index){
        // Same flow as hidePanel for one indexed panel, except the toggle icon is not changed.
        if (index >= panels.size() || index<0){
            collapseLayout();
            return ;
        }
        View panel = panels.get(index);
        if (null == panel || panel.getVisibility() != View.VISIBLE) {
            collapseLayout();
            return;
        }
        panel.setVisibility(View.GONE);
        if (showKeyboard) {  //显示键盘并折叠内容区
            showKeyboard();
            scheduleCollapse();
        } else {
            collapseLayout();
        }
    }

    /**
     * 返回第一个显示的 panel 的index
     * @return index or -1
     */
    private int findVisiblePanelIndex(){
        int index = -1;
        // Null entries are skipped; -1 is returned when no panel is visible.
        for (int i = 0; i< panels.size() ; i++){
            View p = panels.get(i);
            if (null != p && p.getVisibility() == View.VISIBLE){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * tab 按钮点击事件
     * @param index tab 索引
     * @param view 被点击的tab item
     */
    private void onTabClicked(int index, View view){
        // Three cases. If an indexed panel is open, tapping another tab switches panels and
        // tapping the same tab returns to the keyboard. If the emoji panel is open, it is swapped
        // for the tab's panel. Otherwise the panel opens, hiding the keyboard if it is up.
        if (!switchEnabled) {
            return;
        }
        cancelPendingCallbacks();
        int pIndex = findVisiblePanelIndex(); // 获取 第一个 显示的 panel 索引
        if (pIndex != -1) {
            fixLayoutHeight();
            if (pIndex != index){
                hidePanelAt(false,pIndex);
                openPanelAt(false, index);
            }else {
                hidePanelAt(true,pIndex);
            }
        } else if(emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE){
            fixLayoutHeight();
            hidePanel(false);
            openPanelAt(false, index);
        }  else {
            // The height is pinned only when the keyboard is up, because hiding it would otherwise
            // let the content area grow.
            if (isKeyboardOpen()) {
                fixLayoutHeight();
                openPanelAt(true,index);
            } else {
                openPanelAt(false,index);
            }
        }
    }

    /**
     * Emoji 按钮点击事件
     * @param v 被点击 view
     */
    private void onEmojiButtonClicked(View v){
        // Same case analysis as onTabClicked, but the target is the emoji panel; tapping while the
        // emoji panel is open returns to the keyboard.
        if (!switchEnabled) {
            return;
        }
        cancelPendingCallbacks();
        int pIndex = findVisiblePanelIndex();
        if (pIndex != -1){
            fixLayoutHeight();
            hidePanelAt(false,pIndex);
            openPanel(false);
        } else if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE){
            fixLayoutHeight();
            hidePanel(true);
        } else {
            if (isKeyboardOpen()) {
                fixLayoutHeight();
                openPanel(true);
                // Releases the content area after delayMillis, alongside the delayed panel show
                // posted by openPanel(true).
                scheduleCollapse();
            } else {
                openPanel(false);
            }
        }
    }

    /**
     * 内容区布局改变事件
     */
    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only the first non-zero height is recorded, and later layouts do not replace it.
        if (baseLayoutHeight == 0) { // 内容区基准高度
            baseLayoutHeight = bottom - top;
        }
        // While no height is saved, each layout with both reference heights known measures and
        // saves the keyboard height; once a positive value is stored, later passes stop measuring.
        if(getSavedSoftInputHeight() <= 0){
            if (baseLayoutHeight > 0 && editTextBaseHeight > 0){
                measureSoftInputHeight();
            }
        }
        if (null != layoutListener) {
            layoutListener.onEditLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }

    /**
     * 编辑框 布局改变事件
     */
    private void onEditTextLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (editTextBaseHeight == 0) { // 编辑框基准高度
            editTextBaseHeight = bottom - top;
        }
        if (null != layoutListener) {
            layoutListener.onEditLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }

    /**
     * EditText touch 事件
     */
    private boolean onEditTextTouch(View v, MotionEvent event){
        // Only a finger lift switches input: an open emoji or indexed panel is closed with the
        // keyboard brought back, otherwise the keyboard is just requested.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelPendingCallbacks();
            if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
                fixLayoutHeight();
                hidePanel(true);
            } else {
                int pIndex = findVisiblePanelIndex();
                if (pIndex != -1){
                    fixLayoutHeight();
                    hidePanelAt(true,pIndex);
                } else {
                    showKeyboard();
                }
            }
        }
        // With more than five lines the edit text scrolls its own content, so the parent is told
        // not to intercept the gesture until the finger lifts.
        if (editText.getLineCount() > 5) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the EditText's own touch handling still run.
        return false;
    }

    /**
     * 保存软键盘高度
     *
     * @param height 键盘高度
     */
    public void saveSoftInputHeight(int height) {
        // Zero and negative measurements, as when the keyboard is closed, are not stored.
        if (height > 0) {
            prefs.edit().putInt(SOFT_INPUT_HEIGHT_KEY, height).apply();
        }
    }

    /**
     * 设置自定义表情面板
     */
    public EmojiKeyboard setEmojiPanel(View panel){
        this.emojiPanel = panel;
        return this;
    }

    /**
     * 设置 Fragment
     */
    public EmojiKeyboard setFragment(SupportFragment fragment){
        this.fragment = fragment;
        return this;
    }
    /**
     * The listener receives layout changes forwarded from the content area and the edit text.
     */
    public EmojiKeyboard setLayoutListener(LayoutListener listener){
        this.layoutListener = listener;
        return this;
    }

    /**
     * 显示软键盘
     *
     */
    public void showKeyboard() {
        try {
            // Focus is requested first so the edit text is the view the keyboard is shown for.
            editText.requestFocus();
            if (null != fragment) {
                fragment.showSoftInput(editText);
            }else {
                inputMethodManager.showSoftInput(editText, 0);
            }
            // Restarts the switch lock: any earlier pending re-enable is removed, so switching
            // stays blocked for a full delayMillis from this call.
            editText.removeCallbacks(enableSwitchRunnable);
            switchEnabled = false;
            editText.postDelayed(enableSwitchRunnable, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加 tab 视图
     */
    public EmojiKeyboard addTab(View view){
        if (null == view)
            return this ;
        // The index is captured now, so the n-th tab added opens entry n of panels.
        int index = tabViews.size();
        view.setOnClickListener(v -> onTabClicked(index,v));
        tabViews.add(view);
        return this;
    }

    /**
     * 添加 panel
     */
    public EmojiKeyboard addPanel(View panel){
        // Null panels are skipped, which shifts the indexes of later panels relative to the tabs.
        if (null != panel){
            panels.add(panel);
        }
        return this;
    }

    /**
     * 设置表情按钮
     */
    public EmojiKeyboard setEmojiButton(ImageButton btn){
        this.emojiButton = btn;
        if(null == emojiButton) {
            return this;
        }
        emojiButton.setOnClickListener((v) -> onEmojiButtonClicked(v));
        return this;
    }

    /**
     * 设置内容区
     * @param view 被设置的view
     * @return EmojiKeyboard
     */
    public EmojiKeyboard setContentLayout(View view){
        this.contentLayout = view;
        if (null != contentLayout) {
            // The height read here is 0 if the view has not been laid out yet; onLayoutChanged
            // fills it on the next layout.
            baseLayoutHeight = contentLayout.getHeight();
            contentLayout.addOnLayoutChangeListener((v,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom) -> onLayoutChanged(v,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom));
        }
        return this;
    }

    /**
     * 设置编辑框
     */
    @SuppressLint("ClickableViewAccessibility")
    public EmojiKeyboard setEditText(EditText text){
        editText = text;
        if (null != editText ) {
            editTextBaseHeight =  editText.getHeight();
            editText.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    onEditTextLayoutChanged(v,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom));
            // Focus is taken at once so the edit text is the target for later keyboard calls.
            editText.requestFocus();
            editText.setOnTouchListener((v,event) -> onEditTextTouch(v,event));
        }
        return this;
    }

    /**
     * 初始化表情键盘
     */
    public EmojiKeyboard initKeyboard(){
        // ADJUST_RESIZE makes the window shrink for the keyboard, which lets
        // measureSoftInputHeight read the keyboard height from the content area's loss.
        // ALWAYS_HIDDEN keeps the keyboard closed on entry.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * 获取软键盘高度
     */
    public int getSavedSoftInputHeight() {
        return prefs.getInt(SOFT_INPUT_HEIGHT_KEY, 0);
    }

    /**
     * 测量软键盘的高度
     */
    public int measureSoftInputHeight() {

        if (contentLayout == null) {
            return 0;
        }

        // 减去当前 contentLayout 的高度
        int diff = baseLayoutHeight - (contentLayout.getHeight()+ (editText != null ? editText.getHeight() - editTextBaseHeight : 0));

        // Every measurement is offered for saving, so a positive result overwrites the cached
        // height.
        saveSoftInputHeight(diff);
        return diff;
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        try {
            if (null != fragment) {
                fragment.hideSoftInput();
            }else {
                // Uses the edit text's window token, so a null editText throws here and is only
                // logged.
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            editText.removeCallbacks(enableSwitchRunnable);
            switchEnabled = false;
            editText.postDelayed(enableSwitchRunnable, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理返回键
     *
     * @return 是否消费了返回事件
     */
    public boolean handleBackPress() {
        // Closes the emoji panel first, otherwise the first visible indexed panel, without
        // reopening the keyboard; false leaves back handling to the caller.
        if (null != emojiPanel && emojiPanel.getVisibility() == View.VISIBLE) {
            this.hidePanel(false);
            return true;
        }
        int pIndex = findVisiblePanelIndex();
        if (pIndex != -1) {
            hidePanelAt(false,pIndex);
            return true;
        }
        return false; // 表情面板不可见，由系统处理返回键
    }

    /**
     * 是否打开了软键盘
     */
    public boolean isKeyboardOpen(){
        // Any positive measured shrink counts as an open keyboard, and the measurement also saves
        // that height.
        return measureSoftInputHeight() > 0;
    }

    /**
     * 当前显示的面板（表情面板或其他面板）的高度，没有面板显示时返回 0
     */
    public int getPanelHeight() {
        View panel = null;
        // The emoji panel takes priority over the indexed panels.
        if (null != emojiPanel && emojiPanel.getVisibility() == View.VISIBLE) {
            panel = emojiPanel;
        } else {
            int pIndex = findVisiblePanelIndex();
            if (pIndex != -1) {
                panel = panels.get(pIndex);
            }
        }
        if (null == panel) {
            return 0;
        }
        // 刚显示尚未布局时 getHeight 为 0，取 showPanel 设置的布局高度
        return panel.getHeight() > 0 ? panel.getHeight() : panel.getLayoutParams().height;
    }
}
