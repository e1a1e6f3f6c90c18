/*
 * Backs the settings ListView with a list of BaseSetting items and binds each one to a row layout
 * chosen by its view type. Every row gets its title, subtitle and enabled state. Switch and
 * checkbox rows also get their checked state and a listener that writes changes back to the item.
 * Callers change items through setItems, setItemEnabled and setItemChecked, which notify the list
 * so visible rows are bound again.
 */
package pl.ixdavia.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.settings.items.BaseSetting;
import pl.ixdavia.settings.items.CheckboxSetting;
import pl.ixdavia.settings.items.SettingAction;
import pl.ixdavia.settings.items.SettingViewType;
import pl.ixdavia.settings.items.SwitchSetting;

/**
 * Adapter for settings list.
 */
public class SettingsAdapter extends BaseAdapter {

	private static final String TAG = SettingsAdapter.class.getSimpleName();

	private final LayoutInflater inflater;

	/**
	 * setItems replaces this wholesale and keeps the caller's list rather than a copy. It starts
	 * empty, so getCount is 0 before setItems.
	 */
	private List<BaseSetting> items = new ArrayList<>();


	public SettingsAdapter(final Context context) {

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void setItems(final List<BaseSetting> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Only the first item with the given action is changed. With no match nothing happens and no
	 * refresh is sent.
	 */
	public final void setItemEnabled(final SettingAction action, final boolean enabled) {

		for (BaseSetting item : items) {
			if (item.getAction() == action) {
				item.setEnabled(enabled);
				notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Updates the first item with the given action, and only if it is a checkbox or a switch. The
	 * inner break leaves the switch statement; the outer one ends the search.
	 */
	public final void setItemChecked(final SettingAction action, final boolean checked) {

		for (BaseSetting item : items) {
			if (item.getAction() == action) {
				switch (item.getViewType()) {
				case CHECKBOX:
					((CheckboxSetting) item).setChecked(checked);
					notifyDataSetChanged();
					break;

				case SWITCH:
					((SwitchSetting) item).setChecked(checked);
					notifyDataSetChanged();
					break;

				default:
					break;
				}
				break;
			}
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return getItemAt(position);
	}

	public final BaseSetting getItemAt(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {

		View view;

		// A recycled view is reused as it is. Because getItemViewType is overridden, the list only
		// passes a convertView inflated for the same view type.
		if (convertView == null) {

			final SettingViewType viewType = items.get(position).getViewType();
			final int layoutResId = viewType.getLayoutResId();
			// Inflated with no parent, so the root layout parameters in the XML are not applied by
			// the inflater.
			view = inflater.inflate(layoutResId, null);
		} else {
			view = convertView;
		}

		final BaseSetting item = items.get(position);

		final TextView title = (TextView) view.findViewById(R.id.title);
		final TextView subtitle = (TextView) view.findViewById(R.id.subtitle);

		title.setText(item.getTitle());
		title.setEnabled(item.isEnabled());
		subtitle.setText(item.getDescription());
		subtitle.setEnabled(item.isEnabled());
		// A null description hides the subtitle. Otherwise it is made visible again, since a
		// recycled row may have hidden it.
		if (item.getDescription() == null) {
			subtitle.setVisibility(View.GONE);
		} else {
			subtitle.setVisibility(View.VISIBLE);
		}

		switch (item.getViewType()) {
		case SWITCH:
			final CompoundButton switcher = (CompoundButton) view.findViewById(R.id.switcher);
			SwitchSetting switchItem = (SwitchSetting) item;
			// The checked state is set before findListeners attaches the new listener.
			switcher.setChecked(switchItem.isChecked());
			switcher.setEnabled(item.isEnabled());
			break;

		case CHECKBOX:
			final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			CheckboxSetting checkboxItem = (CheckboxSetting) item;
			checkBox.setChecked(checkboxItem.isChecked());
			checkBox.setEnabled(item.isEnabled());
			break;

		default:
			break;
		}

		// Listeners are attached on every bind because a recycled row may have belonged to another
		// item.
		findListeners(position, view);

		return view;
	}

	@Override
	public int getItemViewType(final int position) {
		// The framework needs a value from 0 to getViewTypeCount() minus one, so each
		// SettingViewType's getValue must stay in that range.
		return items.get(position).getViewType().getValue();
	}

	@Override
	public int getViewTypeCount() {
		// One row type for each SettingViewType constant.
		return SettingViewType.values().length;
	}

	private void findListeners(int position, View view) {
		final BaseSetting item = items.get(position);

		switch (item.getViewType()) {
		case SWITCH:
			final CompoundButton switcher = (CompoundButton) view.findViewById(R.id.switcher);
			SwitchSetting switchItem = (SwitchSetting) item;
			// A switch whose setting is not default-checked gets no listener and is made
			// non-clickable. SwitchCheckedListener makes a switch clickable again when it fires.
			if (switchItem.isDefaultChecked()) {
				switcher.setOnCheckedChangeListener(new SwitchCheckedListener(this, switcher, switchItem));
			} else {
				switcher.setClickable(false);
			}
			break;

		case CHECKBOX:
			final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			// Checkbox changes arrive through a click, not a checked-change, so the setChecked
			// call in getView does not reach the setting's listener.
			checkBox.setOnClickListener(new CheckBoxClickListener(this, item));
			break;
		default:
			break;
		}
	}
}
