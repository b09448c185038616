/*
 * Shows the successful-invitation list, built from the invitation cached under my_invitation.
 * onCreateView sets up the list with its empty view and adapter. Then, if the cache has an entry,
 * bindData parses its list array into items with Gson and redraws. No request is made here, so the
 * rows are whatever the invite screen stored last.
 */
package com.solravex.niubanjin.account.invite;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.InviteFriendsRecordBean;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.widget.SupportRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteSuccessFragment extends Fragment
{
	private SupportRecyclerView recyclerView;
	private InviteRecordAdapter adapter;
	private JSONObject invitation;
	private List<InviteFriendsRecordBean> items = new ArrayList<InviteFriendsRecordBean>();
	public String successListString;

	private void initViews(View view)
	{
		recyclerView = (SupportRecyclerView) view.findViewById(R.id.invite_record_success_fragment_recyclerView);
	}

	private void bindData(JSONObject invitation)
	{
		// Success rows come from the key list, while the fail tab reads failList from the same
		// cached object.
		successListString = invitation.optString("list");
		Gson gson = new Gson();
		List<InviteFriendsRecordBean> demands = gson.fromJson(successListString, new InviteSuccessTypeToken(this).getType());
		items.clear();
		// Gson gives null for empty input, so the guard keeps addAll from receiving null when the
		// key is missing.
		if (demands != null)
		{
			items.addAll(demands);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.invite_record_success_fragment, container, false);
		initViews(view);
		// Built with the two-argument constructor, while the fail tab passes an extra false.
		adapter = new InviteRecordAdapter(getActivity(), items);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setEmptyView(view.findViewById(R.id.empty));
		recyclerView.setAdapter(adapter);
		// Read on every view creation, so a recreated view picks up a newer cache entry.
		invitation = FileCache.getInstance().getAsJSON("my_invitation");
		if (invitation != null)
		{
			bindData(invitation);
		}
		return view;
	}
}
