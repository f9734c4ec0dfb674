/*
 * Shows a course's group chat as a reversed RecyclerView of messages: a REST call fills it first,
 * socket messages add to it later, and a send box pushes text through SocketManager. The course id
 * moves from the fragment arguments into a static field that the REST request reads.
 * onActivityCreated sets things up in a fixed order: session, connectivity receiver, list and
 * adapter (which also starts the fetch), send button, then the incoming-message callback.
 * StudentChatlist is shared by the fetch, which replaces its contents, and by the callback, which
 * inserts at index 0. onResume and onDestroy manage the socket and a global chat-open flag.
 */
package com.callavan.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import com.callavan.chatting.SocketManager;
import com.callavan.chatting.adapter.ChatListAdapter;
import com.callavan.chatting.model.ChatDataBeen;
import com.callavan.interfaces.ChatConverstionInterface;
import com.callavan.listnerclasses.ChatConverstionListner;
import com.callavan.rest.ApiClient;
import com.callavan.rest.ApiInterface;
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

/**
 * MyApplication is given this instance in onResume, so connectivity changes arrive in
 * onNetworkConnectionChanged, which shows or hides the send button.
 */
public class GroupChatFragment extends Fragment implements ConnectivityReceviver.ConnectivityReceiverListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so every instance of this fragment shares it; whatever the most recent onCreate with
     * arguments stored is what any instance's getchatlist sends.
     */
    public static  String CourseID;

    private String mParam1;
    private String mParam2;

    @BindView(R.id.iv_sendmessage)
    ImageView iv_sendmessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_msg)
    EditText et_msg;
    /**
     * The backing list is handed to ChatListAdapter by reference, so changes here appear after
     * notifyDataSetChanged; incoming messages go to index 0. It is null until SetRecyclerView
     * runs.
     */
    ArrayList<ChatDataBeen> StudentChatlist ;
    @BindView(R.id.ivAttachment)
    ImageView ivAttachment;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.rl_forward_msg)
    RelativeLayout rl_forward_msg;
    @BindView(R.id.tv_forward_msg) TextView tv_forward_msg;


    ConnectivityReceviver mconnection;
    boolean isdataset = false;
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    SessionManager sessionManager;
    ChatListAdapter chatAdapter;
    LinearLayoutManager mrecyclermanger;
    boolean isAllowToCallAPi = true;




    public GroupChatFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment GroupChatFragment.
     */
    public static GroupChatFragment newInstance(String param1, String param2) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, CourseID keeps whatever value an earlier instance stored, which may
        // be null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // newInstance's first parameter is the course id.
            CourseID = mParam1;
            Log.v("CourseIDggg",""+CourseID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_group_chat, container, false);

        // Fills the @BindView fields from v through GroupChatFragment_ViewBinding, so they are
        // usable from onActivityCreated on.
        ButterKnife.bind(this, v);



        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before SetRecyclerView because getchatlist reads the token, user id and
        // institute id from it.
        sessionManager = new SessionManager(getActivity());

        mconnection = new ConnectivityReceviver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // This receiver is unregistered in onDestroy.
        getActivity().registerReceiver(mconnection, intentFilter);


        // This must run before the socket listener below is registered. The listener dereferences
        // StudentChatlist and chatAdapter, and both are created here.
        SetRecyclerView();


        iv_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whitespace-only input counts as empty: "  " trims to "" and only shows the
                // toast. Otherwise the trimmed text is sent and the box cleared; the message is
                // not added to StudentChatlist here.
                if(!et_msg.getText().toString().trim().equalsIgnoreCase("")) {

                    SocketManager.sendDataToOpponentGrp(et_msg.getText().toString().trim());
                    AppUtil.hideKeyboard(getActivity());
                    et_msg.setText("");

                }else {
                    Toast.makeText(getActivity(), "Type a message", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Each incoming JSON message becomes a ChatDataBeen placed at index 0. getString throws
        // JSONException when any of the fifteen keys is missing, and since all constructor
        // arguments are read before add runs, such a message is dropped and the list is left
        // unchanged.
        new ChatConverstionListner().incomingdatahandle(new ChatConverstionInterface() {
            @Override
            public void handaledata(JSONObject myresponse) {
                Log.v("mydata1", myresponse.toString());
                try {
                    if (StudentChatlist.size() == 0) {
                        StudentChatlist.add(0,new ChatDataBeen(myresponse.getString("readStatus"), myresponse.getString("_id"),
                                myresponse.getString("chatId"),
                               myresponse.getString("instituteId"),
                                myresponse.getString("courseId"),
                                myresponse.getString("senderId"),
                                myresponse.getString("receiverId"),
                                myresponse.getString("senderType"),
                                myresponse.getString("message"),
                               myresponse.getString("url"),
                                myresponse.getString("msgType"),
                                myresponse.getString("createdAt"),
                                myresponse.getString("updatedAt"),
                               myresponse.getString("userName"),
                              myresponse.getString("photo"))  );
                        chatAdapter.notifyDataSetChanged();
                        // With reverse layout, position 0 is drawn at the bottom, so this keeps
                        // the newest message in view.
                        recyclerView.scrollToPosition(0);
                    } else {
                        // Only the current head is compared, case-insensitively, so the skip
                        // covers a repeat of the newest message; ids further down the list are not
                        // checked.
                        if (StudentChatlist.get(0).get_id().equalsIgnoreCase(myresponse.getString("_id"))) {
                            Log.v("listcheck", "true");
                        } else {
                            Log.v("listcheck", "else");
                            StudentChatlist.add(0, new ChatDataBeen(myresponse.getString("readStatus"), myresponse.getString("_id"),
                                    myresponse.getString("chatId"),
                                   myresponse.getString("instituteId"),
                                    myresponse.getString("courseId"),
                                    myresponse.getString("senderId"),
                                    myresponse.getString("receiverId"),
                                    myresponse.getString("senderType"),
                                    myresponse.getString("message"),
                                    myresponse.getString("url"),
                                    myresponse.getString("msgType"),
                                    myresponse.getString("createdAt"),
                                    myresponse.getString("updatedAt"),
                                    myresponse.getString("userName"),
                                   myresponse.getString("photo")));


                            chatAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);


                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    public  void SetRecyclerView(){
        StudentChatlist = new ArrayList<>();
       mrecyclermanger = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mrecyclermanger);
        recyclerView.setHasFixedSize(true);
        // Reverse layout puts adapter position 0 at the bottom, which matches inserting new
        // messages at index 0.
        mrecyclermanger.setReverseLayout(true);
        mrecyclermanger.setStackFromEnd(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
       chatAdapter = new ChatListAdapter(getActivity(), StudentChatlist);
        recyclerView.setAdapter(chatAdapter);
        recyclerView.scrollToPosition(0);

        // The fetch starts only after the adapter exists, because its response calls
        // chatAdapter.notifyDataSetChanged.
        getchatlist();
    }




    private void getchatlist() {
        Log.v("getchatlist", "api");
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getResources().getString(R.string.pleasewait));
        // Cancelable, so the user can close the dialog; the request still completes and updates
        // the list.
        progressDialog.setCancelable(true);
        progressDialog.show();
        Log.v("CourseIDggg5454",""+CourseID);


        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Sends the static CourseID in two argument positions, together with the session's token,
        // user id and institute id, the literal "course" and an empty string.
        final Call<JsonObject> call = apiService.getSingleChatList(sessionManager.getApiToken(),
                CourseID,
                sessionManager.getUserId(),
                sessionManager.getInstituteId(),
                CourseID,
                "course","");
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                isdataset = false;
                loading = true;
                isAllowToCallAPi = true;

                try {
                    // Retrofit gives a null body on a non-2xx HTTP status, so this throws
                    // NullPointerException; the catch below then dismisses the dialog and leaves
                    // the list unchanged.
                    String myResponse = response.body().toString();

                    JSONObject object = new JSONObject(myResponse);
                    Log.v("responsegrp_chat", object.toString() + "ppp");


                    // getString turns a numeric 200 into "200" as well, so either form passes. A
                    // missing "code" key throws and ends in the catch.
                    if (object.getString("code").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = object.getJSONArray("list");

                        if (jsonArray != null) {
                            Gson gson = new GsonBuilder().serializeNulls().create();

                            // The list is cleared before parsing, so a 200 reply replaces
                            // everything, including socket messages already inserted. An empty
                            // array leaves the list empty without notifying the adapter.
                            StudentChatlist.clear();
                            Type type = new TypeToken<List<ChatDataBeen>>() {
                            }.getType();
                            List<ChatDataBeen> list = gson.fromJson(String.valueOf(jsonArray), type);

                            if(list!=null) {
                                if (list.size() > 0) {

                                    StudentChatlist.addAll(list);
                                    chatAdapter.notifyDataSetChanged();
                                      recyclerView.scrollToPosition(0);

                                }
                            }
                        }
                    } else if (object.getInt("responseCode") != 401) {
                        progressDialog.dismiss();

                    } else {
                        progressDialog.dismiss();
                        // A 401 (session expired) logs the user out; other failures only close the dialog.
                        sessionManager.logoutUser(getActivity());
                        Toast.makeText(getActivity(), object.getString("responseMessage"), Toast.LENGTH_SHORT).show();
                    }



                } catch (Exception e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failures end here with the dialog closed and the list left as it was.
                progressDialog.dismiss();
                isdataset = false;
                loading = true;
                isAllowToCallAPi = true;
            }
        });
    }




    @Override
    public void onResume() {
        super.onResume();
        // Cleared only in onDestroy, so it stays true while the fragment is paused.
        Utility.ischatscreenalredyopen = true;
        Log.v("onResume","here");

        MyApplication.getInstance().setConnectivityListener(this);
        // The socket is started only when the device reports a connection; otherwise
        // onNetworkConnectionChanged takes over later.
        if (checkConnection()) {
            SocketManager.getInstance(getActivity());
        }

    }

    private boolean checkConnection() {
        return ConnectivityReceviver.isConnected();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Online or offline, the receiver is unregistered, the socket turned off and the
        // chat-open flag cleared.
        getActivity().unregisterReceiver(mconnection);
        SocketManager.socketoff();
        Utility.ischatscreenalredyopen = false;

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // Hiding the button while offline means no send can be tried. Reconnecting shows the
        // button again and calls SocketManager.scoketesleblish.
        if (isConnected) {
            iv_sendmessage.setVisibility(View.VISIBLE);
            SocketManager.scoketesleblish();


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 500);
        } else {
            iv_sendmessage.setVisibility(View.INVISIBLE);
        }

    }
}
