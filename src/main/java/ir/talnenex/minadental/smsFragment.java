/*
 * Menu fragment with three rows that each open SmsActivity, passing an integer under
 * SmsActivity.smsKind so one activity serves all three rows: sms passes 1, smsBlock passes 2 and
 * smsInbox passes 3.
 */
package ir.talnenex.minadental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class smsFragment extends Fragment {
    LinearLayout sms,smsBlock,smsInbox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * setRetainInstance(true) keeps this instance across configuration changes such as rotation.
     * The constructor must stay public and take no arguments so the framework can recreate the
     * fragment.
     */
    public smsFragment() {
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The rows are looked up on each onCreateView, because a retained fragment still gets a
        // fresh view after a configuration change.
        View rootView = inflater.inflate(R.layout.fragment_sms, container, false);
        sms = (LinearLayout)rootView.findViewById(R.id.sms);
        smsBlock = (LinearLayout)rootView.findViewById(R.id.smsBlock);
        smsInbox = (LinearLayout)rootView.findViewById(R.id.smsInbox);
        sms.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(getActivity(),SmsActivity.class);
                // The activity decides which list to show from this value. The rows differ only in
                // the number they pass.
                intent.putExtra(SmsActivity.smsKind, 1);
                startActivity(intent);
            }
        });
        smsBlock.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(getActivity(),SmsActivity.class);
                intent.putExtra(SmsActivity.smsKind, 2);
                startActivity(intent);
            }
        });
        smsInbox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(getActivity(),SmsActivity.class);
                intent.putExtra(SmsActivity.smsKind, 3);
                startActivity(intent);
            }
        });
        return rootView;
    }

    /**
     * This override, like onCreate, onResume and onDestroyView, only calls super and adds no
     * behavior.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
