/*
 * Callback with one hook for a selected position and one for scrolling.
 */
package app.wheel.listener;

public interface ValueChangeListener {
	public void onItemSelected(int position);
	public void onScrolled(int count, int index);

}
