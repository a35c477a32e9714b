/*
 * Shows the quote list for one tab. The fragment is created with a tab index, copies that tab's
 * quotes out of the shared HindiUtils.arrayList into an array, and gives the array to a
 * QuoteAdapter. Tapping a row opens ViewQuotesActivity. HindiUtils.arrayList must already hold a
 * list at this index when the view is created.
 */
package com.alvinex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ali.name.photo.on.cake.R;

public class CustomFragment extends Fragment {
    TextView headerText;
    ListView quotesList;
    QuoteAdapter adapter;
    int pos;
    String[] splitarray;
    /**
     * The index goes into the arguments bundle under "value" rather than a field, so a fragment
     * that the framework recreates still knows its tab.
     */
    public static CustomFragment newInstance(int pos) {
        CustomFragment customFragment = new CustomFragment();
        Bundle args = new Bundle();
        args.putInt("value", pos);
        customFragment.setArguments(args);
        return customFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cust_fragment, container, false);
        headerText = view.findViewById(com.facebook.R.id.text);
        try {
            quotesList = view.findViewById(R.id.quotelist);
            // If the fragment was built without newInstance, getArguments() returns null and this
            // throws, so the view is returned with an empty list.
            pos = getArguments().getInt("value");
            // The array is sized to the tab's list, so 3 quotes give a 3-slot array filled in list
            // order.
            splitarray=new String[HindiUtils.arrayList[pos].size()];
            for (int i = 0 ;i<HindiUtils.arrayList[pos].size();i++){
                splitarray[i] = HindiUtils.arrayList[pos].get(i);
            }

            adapter = new QuoteAdapter(getActivity(), getActivity(), splitarray);
            quotesList.setAdapter(adapter);
            quotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                    // A click publishes the tab's quotes, the clicked index and the tab name to
                    // HindiUtils statics, which ViewQuotesActivity reads.
                    HindiUtils.SingleQuotes=splitarray;
                    HindiUtils.position=position;
                    // The tab name is looked up with the fragment's own index, not the clicked
                    // row's position.
                    HindiUtils.TabdNamView=HindiUtils.TabName.get(pos);
                    startActivity(new Intent(getActivity(), ViewQuotesActivity.class));


                }
            });
        } catch (Exception ex) {
            // Any failure above, such as a null or missing list for this index, is only printed,
            // and the inflated view is still returned without an adapter.
            ex.printStackTrace();
        }


        return view;
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
