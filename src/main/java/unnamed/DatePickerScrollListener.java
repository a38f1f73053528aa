/*
 * Keeps a MaterialButton's label in step with a scrolling RecyclerView. On each scroll it picks
 * the first visible item when moving left and the last one otherwise. It stores the adapter's
 * result for that item on the calendar object and sets the button text from it. When scrolling
 * stops, the text is announced for accessibility.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class DatePickerScrollListener extends RecyclerView.OnScrollListener {

	public final com.google.android.material.datepicker.c calendar;
	public final com.google.android.material.datepicker.h adapter;
	public final MaterialButton toggleButton;

	public DatePickerScrollListener(
		com.google.android.material.datepicker.c calendar,
		com.google.android.material.datepicker.h adapter,
		MaterialButton toggleButton
	) {
		this.calendar=calendar;
		this.adapter=adapter;
		this.toggleButton=toggleButton;
	}

	@Override
	public void onScrollStateChanged(
		@NonNull RecyclerView recyclerView,
		int newState
	) {
		// 0 is RecyclerView.SCROLL_STATE_IDLE, so the announcement happens once, when scrolling
		// settles, not on every scroll step.
		if(newState == 0)	{
			recyclerView.announceForAccessibility(toggleButton.getText());
		}
	}

	@Override
	public void onScrolled(
		@NonNull RecyclerView recyclerView,
		int dx,
		int dy
	) {
		int pos;
		if(dx < 0) {
			pos=calendar.d().findFirstVisibleItemPosition();
		} else {
			pos=calendar.d().findLastVisibleItemPosition();
		}
		calendar.o=adapter.z0(pos);
		toggleButton.setText(adapter
			.b.k.m(pos)
			.k(adapter.a));
	}
}
