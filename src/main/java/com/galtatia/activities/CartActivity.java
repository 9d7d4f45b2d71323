/*
 * Hosts a new CartFragment in fragment_container_view, plus a chat bubble fragment while a chat is
 * active. showChatBubble stores the chat parameters, and each later emission of the cart LiveData
 * re-adds the bubble from them. dismissChatBubble clears the flag and removes the bubble. Back
 * sends two local broadcasts so other screens can refresh before the default back handling runs. A
 * successful product customization result makes every attached CartFragment call updateCart.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.cart.CartFragment;
import com.galtatia.cart.CartViewModel;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.util.LogUtils;
import com.galtatia.util.RecyclerItemTouchHelper;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends Hilt_CartActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    private static final String TAG = "CartActivity";

    public Toast toast;
    /**
     * Sent with the refresh broadcast under "ids", but only when it holds at least one id.
     */
    ArrayList<Integer> removedProductIds = new ArrayList<>();
    /**
     * Set by showChatBubble and cleared by dismissChatBubble; while true, every cart emission
     * re-adds the bubble.
     */
    private boolean doesActiveChatExist = false;
    private String tracking_id = "";
    private int faq_id;
    private String query;
    private String journey;
    private String screenName = "Cart Screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        CartViewModel cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        // A new CartFragment is added on every onCreate: ProjectActivity restores no fragments.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container_view, new CartFragment()).commit();
        // Replacing by tag on each emission keeps at most one bubble fragment in chat_bubble,
        // however often the cart changes.
        cartViewModel.getCartItemsLiveData().observe(this, cartProducts -> {
            if (doesActiveChatExist)
                addChatBubbleFragment(tracking_id, faq_id, query, journey);
        });
        // Broadcasts first, then disables itself and re-dispatches so the default back handling
        // runs without re-entering this callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackButtonPressed();
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    /**
     * Sends "action_refresh_adapter", with the removed ids when there are any, then
     * "ACTION_NOTIFY_CART" through LocalBroadcastManager.
     */
    void onBackButtonPressed() {
        Intent intent = new Intent("action_refresh_adapter");
        if (removedProductIds.size() > 0) {
            intent.putIntegerArrayListExtra("ids", removedProductIds);
        }
        LogUtils.verbose(TAG, "onBackPressed");
        LocalBroadcastManager.getInstance(CartActivity.this).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(CartActivity.this).sendBroadcast(new Intent("ACTION_NOTIFY_CART"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK replies to START_PRODUCT_CUSTOMIZATION refresh the cart; other results
        // are ignored.
        if (resultCode == RESULT_OK && requestCode == RequestCodes.START_PRODUCT_CUSTOMIZATION) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CartFragment)
                    ((CartFragment) fragment).updateCart();
            }
        }
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction, int position) {

    }

    /**
     * Only records the chat parameters; the bubble appears on the next cart LiveData emission.
     */
    @Override
    public void showChatBubble(String trackingId, int faqId, String query, String journey) {
        super.showChatBubble(trackingId, faqId, query, journey);
        doesActiveChatExist = true;
        tracking_id = trackingId;
        faq_id = faqId;
        this.query = query;
        this.journey = journey;

    }

    private void addChatBubbleFragment(String trackingId, int faqId, String query, String journey) {
        // The key joins the customer id, tracking id and FAQ id between dollar signs. For example,
        // customer 12, tracking "T1" and FAQ 3 give "$12$T1$3$".
        String chat_session_key = "$" + Util.getCustomer(this).getCustomer_id() + "$" + trackingId + "$" + faqId + "$" ;
        // Layouts without a chat_bubble container skip the bubble.
        if (findViewById(R.id.chat_bubble) != null) {
            ChatBubbleFragment chatBubbleFragment = ChatBubbleFragment.newInstance(trackingId, faqId, query, journey, chat_session_key, screenName);
            // commitAllowingStateLoss lets a LiveData emission arriving after state is saved go
            // through; a plain commit would throw IllegalStateException there.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_bubble, chatBubbleFragment, ChatBubbleFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissChatBubble() {
        super.dismissChatBubble();
        doesActiveChatExist = false;
        dismissChatBubbleFragment();
    }

    /**
     * Looks up the bubble by its tag and removes it; nothing happens when none is attached.
     */
    private void dismissChatBubbleFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment chatBubbleFragment = fm.findFragmentByTag(ChatBubbleFragment.TAG);
        if (chatBubbleFragment != null)
            fm.beginTransaction().remove(chatBubbleFragment).commit();
    }
}
