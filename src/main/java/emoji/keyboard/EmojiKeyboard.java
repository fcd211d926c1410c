/*
 * Coordinates the soft keyboard, one emoji panel and any number of extra panels under a chat input
 * so that switching between them does not make the content jump. A caller builds it with create,
 * attaches views through the chained bind and add methods, and calls setupWindow so the window
 * resizes for the keyboard. Click and touch listeners share helpers that pin the content view's
 * height, show or hide the keyboard or a panel, and later restore the weighted layout. Keyboard
 * height is measured from how far the content view shrank, stored in shared preferences, and
 * reused as the panel height.
 */
package emoji.keyboard;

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

import com.prisadex.dolphin_lib.base.BaseFragmentForApp;

import com.quanenia.zealfidolphin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘、表情面板切换。
 *
 * <ol>切换流程<li>有键盘，显示EditText、表情按钮<pre>
 *   点击表情按钮，切换键盘、表情面板
 *   点击EditText，显示键盘
 * </pre><li>无键盘、无表情面板，显示EditText、表情按钮<pre>
 *   点击表情按钮，切换键盘、表情面板
 *   点击EditText，显示键盘
 * </pre><li>有表情面板，显示EditText、表情按钮<pre>
 *   点击表情按钮，切换键盘、表情面板
 *   点击EditText，切换键盘、表情面板
 * </pre></ol>
 */
public class EmojiKeyboard {
    private static final String TAG = "EmojiKeyboard";
    private static final String SOFT_INPUT_HEIGHT_KEY = "soft_input_height";
    /**
     * Delay for every posted task: panel show, layout restore and switch re-enable all wait this
     * long after a keyboard change.
     */
    private long switchDelayMillis = 200;

    /**
     * Kept as fields so the same Runnable instances can be removed later by cancelPendingTasks and
     * the soft-input methods; removeCallbacks only matches the instance that was posted.
     */
    private Runnable showPanelTask = this::showDefaultPanel;
    private Runnable restoreLayoutTask = this::restoreLayout;
    private Runnable enableSwitchTask = this::enableSwitch;

    private LayoutChangeListener layoutListener;
    /**
     * Panels and buttons are paired by list position: the n-th non-null button from
     * bindPanelButton opens the n-th non-null panel from addPanel.
     */
    private List<View> panelViews = new ArrayList<>();
    private List<View> buttonViews = new ArrayList<>();

    private AppCompatActivity activity;
    private BaseFragmentForApp fragment;

    private InputMethodManager inputMethodManager;
    private SharedPreferences preferences;

    private View emojiPanel;
    private EditText editText;
    private ImageButton emojiButton;
    private View contentView;

    /**
     * Heights of the content view and edit text with no keyboard or panel open; 0 means not yet
     * captured and is filled on the next layout pass.
     */
    private int baseHeight = 0;
    private int keyboardHeight = 0;
    private int editTextBaseHeight = 0;
    /**
     * False for switchDelayMillis after each keyboard show or hide; the button handlers ignore
     * clicks meanwhile so a second tap cannot start a new switch mid-transition.
     */
    private boolean switchEnabled = true;

    private EmojiKeyboard() {
    }

    /**
     * 当使用包括“切换”动作的特殊操作时启用
     */
    private void enableSwitch() {
        switchEnabled = true;
    }

    /**
     * 显示表情面板<br>
     * 点击表情按钮、隐藏输入法时
     */
    private void showDefaultPanel() {
        showPanel(keyboardHeight);
    }

    /**
     * 重置布局权重<br>
     * 点击表情按钮时，切换表情面板高度前
     */
    private void resetContentWeight() {
        if (contentView == null) return;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        // Pinning the current pixel height with weight 0 stops the content from resizing while the
        // keyboard hides or a panel appears; restoreLayout undoes this.
        params.height = contentView.getHeight();
        params.weight = 0f;
    }

    /**
     * 停止执行重置布局大小、显示表情面板等任务<br>
     * 用户点击输入框、表情按钮时
     */
    private void cancelPendingTasks() {
        // Each task must be removed from the same view it was posted on: the restore task goes
        // through editText, the panel-show task through emojiPanel.
        if (editText != null) editText.removeCallbacks(restoreLayoutTask);
        if (emojiPanel != null) emojiPanel.removeCallbacks(showPanelTask);
    }

    /**
     * 重置布局高度，恢复布局权重
     */
    private void restoreLayout() {
        try {
            // Height 0 with weight 1 lets the content take whatever space the keyboard or panel
            // leaves. A null contentView or params that are not LinearLayout params throw here and
            // are only printed.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            params.height = 0;
            params.weight = 1.0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟恢复布局<br>
     * 调整输入框大小、隐藏表情面板动作延迟执行，在延迟的时间内，布局高度不发生变化
     */
    private void scheduleRestoreLayout() {
        try {
            // Posting on editText keeps the pinned height in place while the keyboard comes up, so
            // the input bar does not jump.
            editText.postDelayed(restoreLayoutTask, switchDelayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示表情面板
     *
     * @param panelHeight 表情面板高度
     */
    private void showPanel(int panelHeight) {
        if (emojiPanel == null) return;
        // The emoji panel takes the keyboard's height so the input bar stays where the keyboard
        // had put it.
        ViewGroup.LayoutParams params = emojiPanel.getLayoutParams();
        params.height = panelHeight;
        emojiPanel.setLayoutParams(params);
        emojiPanel.setVisibility(View.VISIBLE);
    }

    /**
     * 获取显示的面板的索引值
     *
     * @return 面板索引值，无面板显示时返回 -1
     * @see #addPanel(View )
     */
    private int findVisiblePanelIndex() {
        // Only the extra panels are searched and the first visible one wins; the emoji panel is
        // not in this list and callers check it separately.
        for (int i = 0; i < panelViews.size(); i++) {
            View panel = panelViews.get(i);
            if (panel != null && panel.getVisibility() == View.VISIBLE) return i;
        }
        return -1;
    }

    /**
     * 隐藏表情面板
     *
     * @param showSoftInput 显示输入法
     */
    private void hidePanel(boolean showSoftInput) {
        // With showSoftInput the layout stays pinned until the keyboard has had switchDelayMillis
        // to appear; without it the content is restored at once. Layout is restored even when the
        // panel was already hidden, and the toggle icon switches back to its hidden-panel state.
        if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
            emojiPanel.setVisibility(View.GONE);
            updateToggleIcon(true);
            if (showSoftInput) {
                showSoftInput();
                scheduleRestoreLayout();
            } else {
                restoreLayout();
            }
        } else {
            restoreLayout();
        }
    }

    /**
     * 隐藏面板视图
     *
     * @param showSoftInput 显示输入法
     * @param panelIndex    面板索引值
     */
    private void hidePanelView(boolean showSoftInput, int panelIndex) {
        // An index with no panel has nothing to hide but still restores layout, the same as the
        // not-visible case.
        if (panelIndex >= panelViews.size() || panelIndex < 0) {
            restoreLayout();
            return;
        }
        View panel = panelViews.get(panelIndex);
        if (panel != null && panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
                scheduleRestoreLayout();
            } else {
                restoreLayout();
            }
        } else {
            restoreLayout();
        }
    }

    /**
     * 显示面板视图
     *
     * @param panelIndex  面板索引值
     * @param panelHeight 面板高度
     */
    private void showPanelView(int panelIndex, int panelHeight) {
        // Indices with no registered panel are ignored, so a button without a matching panel does
        // nothing.
        if (panelIndex >= panelViews.size() || panelIndex < 0) return;
        View panel = panelViews.get(panelIndex);
        if (panel == null) return;
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.height = panelHeight;
        panel.setLayoutParams(params);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * 显示表情面板，输入法正在显示时先隐藏输入法再延迟显示面板
     *
     * @param keyboardShown 输入法当前是否显示
     */
    private void showKeyboardOrPanel(boolean keyboardShown) {
        updateToggleIcon(false);
        // A live measurement is taken only when the keyboard is up; otherwise, or if it gives 0 or
        // less, the saved value and then 400 pixels are used. Example: nothing saved and keyboard
        // closed gives a panel height of 400.
        if (keyboardShown) keyboardHeight = calculateKeyboardHeight();
        if (keyboardHeight <= 0) keyboardHeight = preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 0);
        if (keyboardHeight <= 0) keyboardHeight = 400;
        if (keyboardShown) {
            hideSoftInput();
            // The panel appears only after the keyboard has had the delay to close, so both are
            // not on screen together.
            if (emojiPanel != null) emojiPanel.postDelayed(showPanelTask, switchDelayMillis);
        } else {
            showPanel(keyboardHeight);
        }
    }

    /**
     * 切换输入法、面板状态
     *
     * @param showSoftInput 输入法当前是否显示
     * @param panelIndex    面板索引值
     */
    private void togglePanelView(boolean showSoftInput, int panelIndex) {
        // Same height fallback as showKeyboardOrPanel, but the panel is shown immediately in both
        // branches; only the keyboard hide differs.
        if (showSoftInput) keyboardHeight = calculateKeyboardHeight();
        if (keyboardHeight <= 0) keyboardHeight = preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 0);
        if (keyboardHeight <= 0) keyboardHeight = 400;
        if (showSoftInput) {
            hideSoftInput();
            showPanelView(panelIndex, keyboardHeight);
        } else {
            showPanelView(panelIndex, keyboardHeight);
        }
    }

    /**
     * 创建实例
     *
     * @param activity Activity实例
     * @return 实例
     */
    public static EmojiKeyboard create(AppCompatActivity activity) {
        // The constructor is private, so this is the only way to get an instance; views are
        // attached afterwards through the bind methods and the height cache lives in a private
        // preferences file.
        EmojiKeyboard instance = new EmojiKeyboard();
        instance.activity = activity;
        instance.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        instance.preferences = activity.getSharedPreferences("EmojiKeyboard", Context.MODE_PRIVATE);
        return instance;
    }

    /**
     * 设置监听接口
     *
     * @param listener 监听接口
     */
    public EmojiKeyboard setListener(LayoutChangeListener listener) {
        layoutListener = listener;
        return this;
    }

    /**
     * 点击按钮的监听器
     *
     * @param panelIndex 按钮对应的面板索引值
     * @param button     按钮视图
     */
    private void onPanelButtonClick(int panelIndex, View button) {
        // Cases: another extra panel open, swap to this one; the same panel open, close it and
        // bring the keyboard back; emoji panel open, close it and open this panel; keyboard open,
        // hide it and open this panel; nothing open, open this panel.
        if (!switchEnabled) return;
        cancelPendingTasks();
        int activePanelIndex = findVisiblePanelIndex();
        if (activePanelIndex != -1) {
            resetContentWeight();
            if (activePanelIndex != panelIndex) {
                hidePanelView(false, activePanelIndex);
                togglePanelView(false, panelIndex);
            } else {
                hidePanelView(true, activePanelIndex);
            }
        } else {
            if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
                resetContentWeight();
                hidePanel(false);
                togglePanelView(false, panelIndex);
            } else if (isKeyboardOpen()) {
                resetContentWeight();
                togglePanelView(true, panelIndex);
            } else {
                togglePanelView(false, panelIndex);
            }
        }
    }

    /**
     * 是否显示软键盘
     */
    public boolean isKeyboardOpen() {
        // Each call measures and, when positive, also saves the height, so checking the state also
        // updates the stored keyboard height.
        return calculateKeyboardHeight() > 0;
    }

    /**
     * 设置基础高度
     */
    private void onContentLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The first layout with a real size sets the base height; while nothing is saved yet, each
        // layout tries a measurement so a keyboard height is stored as soon as one can be
        // computed.
        if (baseHeight == 0) baseHeight = bottom - top;
        if (getSavedKeyboardHeight() <= 0 && baseHeight > 0 && editTextBaseHeight > 0) calculateKeyboardHeight();
        // Only moves of the bottom edge are forwarded to the listener.
        if (bottom != oldBottom) {
            if (null != layoutListener)
                layoutListener.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }

    /**
     * 设置输入框基础高度
     */
    private void onEditLayoutChange(View view, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The first laid-out height becomes the reference that calculateKeyboardHeight subtracts
        // when the input grows.
        if (editTextBaseHeight == 0) editTextBaseHeight = bottom - top;
        if (bottom != oldBottom) {
            if (null != layoutListener)
                layoutListener.onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        }
    }

    /**
     * 触摸动作的监听器
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        // Acts on ACTION_UP only, so a drag inside the text does not toggle panels; unlike the
        // button handlers this path does not check switchEnabled.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cancelPendingTasks();
            if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
                resetContentWeight();
                hidePanel(true);
            } else {
                int activePanelIndex = findVisiblePanelIndex();
                if (activePanelIndex != -1) {
                    resetContentWeight();
                    hidePanelView(true, activePanelIndex);
                } else {
                    showSoftInput();
                }
            }
        }
        if (editText.getLineCount() > 5) {
            //如果文本框中的文本超出5行，文本框中的文本内容进行回滚
            // 表示不允许父类的控件对touch事件进行拦截
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Parent interception is allowed again once the finger lifts, so later gestures reach
            // the parent as usual.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the EditText still handle the touch itself, placing the cursor and
        // scrolling.
        return false;
    }

    /**
     * 隐藏输入法、面板的动作，由按钮点击事件触发
     *
     * @param button 表情按钮
     */
    private void onEmojiButtonClick(View button) {
        if (!switchEnabled) return;
        cancelPendingTasks();
        // Cases: an extra panel open, close it and show the emoji panel at once; emoji panel open,
        // close it and show the keyboard; keyboard open, hide it, show the emoji panel after the
        // delay and restore layout later; nothing open, show the emoji panel.
        int activePanelIndex = findVisiblePanelIndex();
        if (activePanelIndex != -1) {
            resetContentWeight();
            hidePanelView(false, activePanelIndex);
            showKeyboardOrPanel(false);
        } else {
            if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
                resetContentWeight();
                hidePanel(true);
            } else if (isKeyboardOpen()) {
                resetContentWeight();
                showKeyboardOrPanel(true);
                scheduleRestoreLayout();
            } else {
                showKeyboardOrPanel(false);
            }
        }
    }

    /**
     * 列出底部状态栏高度
     *
     * @return 真实高度与可用高度的差值，无差值时返回0
     */
    private int getNavigationBarHeight() {
        // getMetrics gives the height apps may use and getRealMetrics the full display; their
        // difference is taken as the bar height. Example: real 2340, usable 2214 gives 126. Below
        // API 17 the metrics are not re-read, so the result is 0.
        DisplayMetrics metrics = new DisplayMetrics();
        //获取屏幕可用的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int useableHeight = metrics.heightPixels;
        if (Build.VERSION.SDK_INT >= 17) {
            //获取屏幕的真实高度
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        }
        int realHeight = metrics.heightPixels;
        if (realHeight > useableHeight) {
            return realHeight - useableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        // A bound fragment handles the hide; otherwise the window token of editText is used.
        // Either way switching is blocked for switchDelayMillis, and removing the old re-enable
        // task first restarts that window instead of stacking tasks.
        try {
            if (fragment != null)
                fragment.hideSoftInput();
            else
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.removeCallbacks(enableSwitchTask);
            switchEnabled = false;
            editText.postDelayed(enableSwitchTask, switchDelayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back键被按下时，隐藏表情面板
     *
     * @return 隐藏表情面板，消费Back事件，返回true
     */
    public boolean onBackPressed() {
        // The emoji panel is checked before the extra panels, and neither path brings the keyboard
        // back; false means the caller should handle Back itself.
        if (emojiPanel != null && emojiPanel.getVisibility() == View.VISIBLE) {
            hidePanel(false);
            return true;
        }
        int activePanelIndex = findVisiblePanelIndex();
        if (activePanelIndex != -1) {
            hidePanelView(false, activePanelIndex);
            return true;
        }
        return false;
    }

    /**
     * 显示输入法
     */
    public void showSoftInput() {
        try {
            // Focus goes to editText first because the input method shows the keyboard for the
            // focused view.
            editText.requestFocus();
            if (fragment != null)
                fragment.showSoftInput(editText);
            else
                inputMethodManager.showSoftInput(editText, 0);
            editText.removeCallbacks(enableSwitchTask);
            switchEnabled = false;
            editText.postDelayed(enableSwitchTask, switchDelayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置Window参数以正常显示输入法，并隐藏输入法
     *
     * @return 实例
     */
    public EmojiKeyboard setupWindow() {
        // ADJUST_RESIZE makes the window shrink the content when the keyboard shows, which is the
        // shrink calculateKeyboardHeight measures; ALWAYS_HIDDEN keeps the keyboard closed on
        // entry.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideSoftInput();
        return this;
    }

    /**
     * 保存输入法高度
     *
     * @param height 输入法高度
     */
    public void saveKeyboardHeight(int height) {
        // Zero or negative readings are dropped so a closed-keyboard measurement never overwrites
        // a good saved height.
        if (height > 0) preferences.edit().putInt(SOFT_INPUT_HEIGHT_KEY, height).apply();
    }

    /**
     * 绑定表情面板
     */
    public EmojiKeyboard bindPanelView(View emojiPanel) {
        this.emojiPanel = emojiPanel;
        return this;
    }

    /**
     * 绑定主内容视图，计算键盘高度时有用
     */
    public EmojiKeyboard bindContentView(View contentView) {
        this.contentView = contentView;
        if (contentView != null) {
            // getHeight is 0 before the first layout pass; the layout listener then fills
            // baseHeight.
            baseHeight = contentView.getHeight();
            this.contentView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                    -> onContentLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        }
        return this;
    }

    /**
     * 绑定面板切换按钮
     */
    public EmojiKeyboard bindToggleButton(ImageButton emojiButton) {
        this.emojiButton = emojiButton;
        if (emojiButton == null) return this;
        emojiButton.setOnClickListener(this::onEmojiButtonClick);
        return this;
    }

    /**
     * 绑定输入框
     */
    @SuppressLint("ClickableViewAccessibility")
    public EmojiKeyboard bindEditText(EditText editText) {
        this.editText = editText;
        if (null != editText) {
            // Also 0 before layout; onEditLayoutChange fills it then.
            editTextBaseHeight = editText.getHeight();
            this.editText.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                    -> onEditLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
            this.editText.requestFocus();
            this.editText.setOnTouchListener(this::onEditTouch);
        }
        return this;
    }

    /**
     * 绑定面板按钮
     */
    public EmojiKeyboard bindPanelButton(View button) {
        if (button == null) return this;
        // The index is the number of buttons bound so far, so binding order decides which panel
        // each button opens.
        final int panelIndex = buttonViews.size();
        button.setOnClickListener(v -> onPanelButtonClick(panelIndex, v));
        buttonViews.add(button);
        return this;
    }


    /**
     * 设置关联的Fragment
     *
     * @param fragment Fragment实例
     * @return 实例
     */
    public EmojiKeyboard setFragment(BaseFragmentForApp fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * 获取输入法高度
     */
    public int getSavedKeyboardHeight() {
        // 0 means no positive height has been measured yet.
        return preferences.getInt(SOFT_INPUT_HEIGHT_KEY, 0);
    }

    /**
     * 添加面板视图<br>
     * 面板按添加的先后顺序与绑定的面板按钮一一对应，即第一个面板对应第一个按钮，以此类推。
     *
     * @param panelView 面板视图
     */
    public EmojiKeyboard addPanel(View panelView) {
        // Null views are not added and so take no index.
        if (panelView != null) this.panelViews.add(panelView);
        return this;
    }

    /**
     * 计算输入法的高度并保存，如果找不到主视图，返回0
     *
     * @return 输入法高度
     */
    public int calculateKeyboardHeight() {
        if (contentView == null) return 0;
        // The keyboard height is the base content height minus the current one, with the edit
        // text's growth added back because a taller input also shrinks the content. Example: base
        // 1800, content now 1000, edit text grown from 100 to 140, so 1800 - (1000 + 40) = 760,
        // which is saved.
        int currentHeight = contentView.getHeight();
        currentHeight += editText != null ? editText.getHeight() - editTextBaseHeight : 0;
        currentHeight = baseHeight - currentHeight;
        saveKeyboardHeight(currentHeight);
        return currentHeight;
    }

    /**
     * 根据状态更新切换按钮图标
     *
     * @see #emojiButton
     */
    private void updateToggleIcon(boolean state) {
        // true sets the face icon, used whenever the emoji panel is hidden; false sets the
        // keyboard icon when the emoji panel is shown or about to be.
        if (emojiButton != null)
            emojiButton.setImageResource(state ? R.drawable.lib_icon_face : R.drawable.lib_icon_keyboard);
    }

    /**
     * 布局层次监听器
     */
    public interface LayoutChangeListener {
        /**
         * Receives the raw layout-change arguments of the content view or edit text whenever their
         * bottom edge moves.
         */
        void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom);

        void onLayoutShift(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom);
    }
}
