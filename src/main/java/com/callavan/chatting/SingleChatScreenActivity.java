/*
 * Runs a one-to-one chat. Course, institute and receiver ids come from the starting intent into
 * static fields, past messages arrive through a Retrofit call, and live messages are sent and
 * received through SocketManager. Every message lives in StudentChatlist, newest at index 0, and a
 * reversed layout draws index 0 at the bottom. Messages that arrive over the socket are added at
 * index 0 unless they repeat the current newest one. Lifecycle order matters: onCreate registers a
 * connectivity receiver and onDestroy unregisters it, onResume sets the open-screen flag and opens
 * the socket when online, and onDestroy closes the socket and clears the flag.
 */
package com.callavan.chatting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.callavan.MyApplication;
import com.callavan.R;
import com.callavan.broadcastrevicer.ConnectivityReceviver;
import com.callavan.chatting.adapter.ChatListAdapter;
import com.callavan.chatting.model.ChatDataBeen;
import com.callavan.interfaces.ChatConverstionInterface;
import com.callavan.listnerclasses.ChatConverstionListner;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
import com.callavan.utils.AppConstants;
import com.callavan.utils.AppUtil;
import com.callavan.utils.SessionManager;
import com.callavan.utils.Utility;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleChatScreenActivity extends AppCompatActivity implements ConnectivityReceviver.ConnectivityReceiverListener {
    boolean isAllowToCallAPi = true;
    Context mContext;
    SessionManager sessionManager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerview_ChatList)
    RecyclerView recyclerview_ChatList;

    @BindView(R.id.ivAttachment)
    ImageView ivAttachment;

    @BindView(R.id.rl_forward_msg)
    RelativeLayout rl_forward_msg;

    @BindView(R.id.tv_forward_msg)
    TextView tv_forward_msg;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_sendmessage)
    ImageView iv_sendmessage;

    @BindView(R.id.et_msg)
    EditText et_msg;

    ArrayList<ChatDataBeen> StudentChatlist;
    LinearLayoutManager mrecyclermanger;
    boolean isdataset = false;
    ConnectivityReceviver mconnection;
    ChatListAdapter chatAdapter;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private boolean loading = true;
    int page = 0;
    /**
     * These are static, so each onCreate overwrites them for every instance. getchatlist reads
     * them when the request is built, not when the screen started.
     */
    public static String InstituteID, RecieverID, courseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.SequreScreen(this);
        setContentView(R.layout.activity_single_chat_screen);
        // Binding must follow setContentView so the @BindView fields exist before the toolbar and
        // title are touched.
        ButterKnife.bind(this);
        mContext = this;
        sessionManager = new SessionManager(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleChatScreenActivity.this.finish();
            }
        });
        tv_title.setText("Chat");


        // If the starter leaves these extras out, they are null and go into the request as null.
        courseID = getIntent().getStringExtra("CourseID");
        InstituteID = getIntent().getStringExtra("InstituteID");
        RecieverID = getIntent().getStringExtra("UserRoleID");
        Log.v("courseID22", "" + courseID);

        // Listens for CONNECTIVITY_ACTION broadcasts; this registration is paired with
        // unregisterReceiver in onDestroy.
        mconnection = new ConnectivityReceviver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mconnection, intentFilter);
        // Must run before the socket handler is registered below, because that handler reads
        // StudentChatlist and chatAdapter.
        SetRecyclerView();
        iv_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is refused with a toast. The trimmed text is sent, so "
                // hi " goes out as "hi". Nothing is added to the list here.
                if (!et_msg.getText().toString().trim().equalsIgnoreCase("")) {
                    SocketManager.sendDataToOpponent(et_msg.getText().toString().trim());
                    AppUtil.hideKeyboard(SingleChatScreenActivity.this);
                    et_msg.setText("");
                } else {
                    Toast.makeText(SingleChatScreenActivity.this, "Type a message", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Incoming socket messages are prepended unless the newest one is already shown
        new ChatConverstionListner().incomingdatahandle(new ChatConverstionInterface() {
            @Override
            public void handaledata(JSONObject object) {
                // Deduplication only looks at index 0: the incoming _id is compared, ignoring
                // case, with the newest shown message, and a match is dropped. Any other message
                // is added on top.
                Log.v("mydata1", object.toString());
                try {
                    if (StudentChatlist.size() == 0) {
                        // Each of the fifteen getString calls throws JSONException if its key is
                        // missing; the catch below then drops the whole message. The arguments
                        // follow ChatDataBeen's constructor order.
                        StudentChatlist.add(0, new ChatDataBeen(

                                object.getString("readStatus"),
                                object.getString("_id"),
                                object.getString("chatId"),
                                object.getString("instituteId"),
                                object.getString("courseId"),
                                object.getString("senderId"),
                                object.getString("receiverId"),
                                object.getString("senderType"),
                                object.getString("message"),
                                object.getString("url"),
                                object.getString("msgType"),
                                object.getString("createdAt"),
                                object.getString("updatedAt"),
                                object.getString("userName"),
                                object.getString("photo")

                        ));
                        chatAdapter.notifyDataSetChanged();
                        // Position 0 is the bottom of the reversed layout, so this scrolls to the
                        // message just added.
                        recyclerview_ChatList.scrollToPosition(0);
                    } else {
                        if (StudentChatlist.get(0).get_id().equalsIgnoreCase(object.getString("_id"))) {
                            Log.v("listcheck", "true");
                        } else {
                            Log.v("listcheck", "else");
                            StudentChatlist.add(0, new ChatDataBeen(

                                    object.getString("readStatus"),
                                    object.getString("_id"),
                                    object.getString("chatId"),
                                    object.getString("instituteId"),
                                    object.getString("courseId"),
                                    object.getString("senderId"),
                                    object.getString("receiverId"),
                                    object.getString("senderType"),
                                    object.getString("message"),
                                    object.getString("url"),
                                    object.getString("msgType"),
                                    object.getString("createdAt"),
                                    object.getString("updatedAt"),
                                    object.getString("userName"),
                                    object.getString("photo")

                            ));
                            chatAdapter.notifyDataSetChanged();
                            recyclerview_ChatList.scrollToPosition(0);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds an empty list and adapter, then starts the first history load. With reverseLayout on,
     * position 0 appears at the bottom, where new messages are added and where scrollToPosition(0)
     * goes.
     */
    public void SetRecyclerView() {

        StudentChatlist = new ArrayList<>();
        mrecyclermanger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview_ChatList.setLayoutManager(mrecyclermanger);
        recyclerview_ChatList.setHasFixedSize(true);
        mrecyclermanger.setReverseLayout(true);
        mrecyclermanger.setStackFromEnd(true);
        recyclerview_ChatList.setItemAnimator(new DefaultItemAnimator());

        chatAdapter = new ChatListAdapter(this, StudentChatlist);
        recyclerview_ChatList.setAdapter(chatAdapter);
        recyclerview_ChatList.scrollToPosition(0);
        // An empty lastId asks for the latest messages. When offline, only a toast appears; the
        // reload after the connection returns comes from onNetworkConnectionChanged.
        if (AppUtil.isInternetAvailable(mContext)) {
            getchatlist("");
        } else {
            AppUtil.showToast(mContext, getResources().getString(R.string.PleaseCheckIntenetconection), true);
        }
    }

    /**
     * Requests history for this course, the logged-in user, this institute and this receiver, with
     * the fixed type "user". On a "200" code the whole list is replaced by the server's "list"
     * array.
     */
    private void getchatlist(String lastId) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<JsonObject> call = apiInterface.getSingleChatList(sessionManager.getApiToken(), courseID, sessionManager.getUserId(), InstituteID, RecieverID, "user", lastId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The flags are reset before parsing, so they are reset even if parsing throws
                // below.
                isdataset = false;
                loading = true;
                isAllowToCallAPi = true;
                try {
                    // A body that is null or not JSON throws, and the catch below shows the
                    // generic error.
                    String mResponse = response.body().toString();
                    JSONObject object = new JSONObject(mResponse);
                    Log.v("response_chat", object.toString() + "ppp");
                    // getString turns a number into text, so both 200 and "200" in "code" count as
                    // success.
                    if (object.getString("code").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        if (jsonArray != null) {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            StudentChatlist.clear();
                            Type listType = new TypeToken<List<ChatDataBeen>>() {
                            }.getType();
                            // Gson fills ChatDataBeen objects from each array element by matching
                            // field names.
                            List<ChatDataBeen> list = gson.fromJson(String.valueOf(jsonArray), listType);
                            if (list != null && list.size() > 0) {
                                StudentChatlist.addAll(list);
                                chatAdapter.notifyDataSetChanged();
                                recyclerview_ChatList.scrollToPosition(0);
                            }
                        }

                    } else if (object.getInt("responseCode") == 401) {
                        showdialog();
                    } else {
                        sessionManager.logoutUser(SingleChatScreenActivity.this);
                        Toast.makeText(SingleChatScreenActivity.this, object.getString("responseMessage"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.showToast(mContext, getResources().getString(R.string.WhoopsThereWasAnErrorPleaseTryAgainLater), true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed call shows nothing to the user; it only resets the flags.
                isdataset = false;
                loading = true;
                isAllowToCallAPi = true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This flag is set here and cleared in onDestroy.
        Utility.ischatscreenalredyopen = true;
        // Makes this activity the listener, so onNetworkConnectionChanged gets connectivity
        // changes while the screen is in front.
        MyApplication.getInstance().setConnectivityListener(this);

        // The socket is set up only when online; if offline, onNetworkConnectionChanged sets it up
        // once the connection returns.
        if (checkConnection()) {
            SocketManager.getInstance(this);
        }
    }

    private boolean checkConnection() {
        return ConnectivityReceviver.isConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mconnection);
        SocketManager.socketoff();
        Utility.ischatscreenalredyopen = false;

    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Online: the send button comes back, the socket is set up again, and after 500 ms the
        // history is reloaded and replaces the list. Offline: the button is hidden but still takes
        // up its space.
        if (isConnected) {
            iv_sendmessage.setVisibility(View.VISIBLE);
            SocketManager.scoketesleblish();
            // new Handler() uses the calling thread's looper, so this callback has to come in on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getchatlist("");
                }
            }, 500);
        } else {
            iv_sendmessage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The dialog cannot be dismissed any other way, so the user has to press Ok, which logs them
     * out.
     */
    public void showdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SingleChatScreenActivity.this);
        builder.setMessage("Session expire")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        sessionManager.logoutUser(SingleChatScreenActivity.this);
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
