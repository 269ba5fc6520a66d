/*
 * Chainable view helper: id selects a view under either a root View or an Activity, and the calls
 * after it act on that view until the next id. Each typed call casts the selected view, so the
 * view must be of the matching widget type. request() opens a NetAccess on the same context.
 */
package net.zenriro.www.network;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * @description 视图操作：id 选中一个控件，其余方法作用于它
 */
public class MQuery {
    private final View root;
    private final Activity activity;
    /**
     * Current selection. It is null until id is first called, and null if the last id was not
     * found.
     */
    private View view;

    public MQuery(View root) {
        this.root = root;
        this.activity = null;
    }

    public MQuery(Activity activity) {
        this.root = null;
        this.activity = activity;
    }

    public MQuery id(int id) {
        // Exactly one of root and activity is set, depending on which constructor was used.
        view = root != null ? root.findViewById(id) : activity.findViewById(id);
        return this;
    }

    public MQuery text(String text) {
        ((TextView) view).setText(text);
        return this;
    }

    public String getText() {
        // Works on any TextView, including an EditText, whose current input is returned as a
        // String.
        return ((TextView) view).getText().toString();
    }

    public MQuery visibility(int visibility) {
        view.setVisibility(visibility);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    public MQuery itemClicked(AdapterView.OnItemClickListener listener) {
        ((AdapterView<?>) view).setOnItemClickListener(listener);
        return this;
    }

    public MQuery adapter(ListAdapter adapter) {
        ((AbsListView) view).setAdapter(adapter);
        return this;
    }

    public NetAccess request() {
        // A root view supplies its own context, which may not be an Activity; in that case
        // NetAccess shows no progress dialog.
        return new NetAccess(root != null ? root.getContext() : activity);
    }
}
