/*
 * Opens a ServiceListDetailFragment inside activity_service_list, passing it values taken from the
 * intent.
 */
package flipboard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import flipboard.app.R;

import unnamed.ServiceListDetailFragment;

public class ServiceListActivity extends FlipboardActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);

        View container = findViewById(R.id.fragment_container);
        Intent intent = getIntent();
        String serviceId = intent.getStringExtra("key_account_id");
        String pageKey = intent.getStringExtra("key_pagekey");
        String title = intent.getStringExtra("key_title");
        String sectionListItem = intent.getStringExtra("key_section_list_item");

        // Intent keys are renamed for the fragment: key_account_id becomes service_id, key_pagekey
        // becomes pageKey, key_title becomes title and key_section_list_item becomes
        // sectionListItem, and a missing extra is stored as null.
        Bundle args = new Bundle();
        args.putString("service_id", serviceId);
        args.putString("pageKey", pageKey);
        args.putString("title", title);
        args.putString("sectionListItem", sectionListItem);

        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new ServiceListDetailFragment();
        fragment.setArguments(args);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        // The fragment is given to a BackStackRecord with the container's id and the tag
        // SERVICE_LIST.
        trans.add(container.getId(), fragment, "SERVICE_LIST");
        trans.commit();
    }

    @Override
    public final String getScreenName() {
        return "service_list";
    }
}
