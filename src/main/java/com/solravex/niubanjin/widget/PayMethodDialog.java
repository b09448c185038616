/*
 * Shows a dialog with no platform title, made of a heading over a vertical RecyclerView list. The
 * caller supplies the heading text and the adapter through setters, and onCreateView hands both to
 * the inflated layout. Handling item taps, and dismissing the dialog from them, is left to the
 * caller's adapter.
 */
package com.solravex.niubanjin.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solravex.niubanjin.R;

/**
 * Choice dialog (pay method, bank card, factoring company): a title over a list served by the
 * caller's adapter; the caller's item listener dismisses it.
 */
public class PayMethodDialog extends DialogFragment {
    private RecyclerView.Adapter adapter;
    private String title;

    public static PayMethodDialog newInstance() {
        return new PayMethodDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform title bar, so the heading comes only from the layout's
        // own title view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_method_dialog, container, false);
        ((TextView) view.findViewById(R.id.pay_method_dialog_title)).setText(title);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.pay_method_dialog_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    /**
     * The adapter and title live only in fields, not in the fragment's arguments, and are read
     * once in onCreateView, so both must be set before the dialog is shown.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
