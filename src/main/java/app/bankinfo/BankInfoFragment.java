/*
 * Presents a form for editing bank details: the account number entered twice with masking toggles,
 * an IFSC code field, a bank spinner and a list of guideline items that can open PDFs or web
 * pages. The bank section's values travel through the arguments from newInstance into onCreate,
 * and setupUI then wires the view model, fetches the bank list and attaches every listener. The
 * bankName and bankKey fields are shared state, set either by the saved-key preselect in
 * listObserver or by the spinner. bankName feeds the IFSC lookup and bankKey feeds the submit
 * request, whose success closes the screen with RESULT_OK.
 */
package app.bankinfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.jiocandidate.model.BankLiveData;
import com.vallelia.jiocandidate.model.BankListLiveData;
import com.vallelia.jiocandidate.model.IfscDetails;
import com.vallelia.jiocandidate.model.ResponseStatus;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.velbeno.R;

import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateF;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.viewmodel2.GaldeLixViewModelFactory;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.databinding.RecyclerSearchBinding;
import app.ui.adapters.BankNameAdapter;
import app.ui.adapters.BankSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's action listener so guideline rows can ask this fragment to open a PDF
 * or a URL.
 */
public class BankInfoFragment extends BaseFragment implements BankNameAdapter.BankActionListener {

    private RecyclerSearchBinding binding;
    /**
     * Its slot22 holds a ScreenStateF rebuilt in onCreate; it is bound to the layout as the list
     * model and read by listObserver for the saved bank key.
     */
    private ScreenStateA bankDetails;
    private CandidateProfileViewModel viewModel;
    private BankNameAdapter adapter;

    /**
     * Whether the account and re-entry fields show plain text; each icon tap flips one flag and
     * reapplies that field's input type.
     */
    private boolean accountVisible = false;
    private boolean reAccountVisible = false;

    /**
     * The spinner listener indexes this list by position, so it has to be set by listObserver
     * before any selection arrives.
     */
    private List<BankLiveData> bankItems;
    private List bankGuidelines;
    /**
     * Both start empty and are overwritten by the preselect loop or by a spinner selection;
     * bankName goes into each IFSC lookup and bankKey into the submit request.
     */
    private String bankName = "";
    private String bankKey = "";
    /**
     * True only between onResume and onPause; the IFSC watcher ignores text changes otherwise, so
     * text set while not resumed starts no lookup.
     */
    private boolean resumed = false;
    /**
     * Kept across view recreation so onCreateView inflates and wires the UI only once per fragment
     * instance.
     */
    private View rootView;
    /**
     * The same list instance is handed to BankNameAdapter and is cleared and refilled in place, so
     * the adapter sees new guidelines after notifyDataSetChanged.
     */
    private final List guidelineItems = new ArrayList<>();

    private final Observer<String> messageObserver = this::showMessage;
    /**
     * A non-null response shows a success dialog; its callback marks the host activity RESULT_OK
     * and then goes back.
     */
    private final Observer<ResponseStatus> saveObserver = new Observer<ResponseStatus>() {
        @Override
        public void onChanged(ResponseStatus response) {
            if (response != null) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Bank Info", response.getMessage(), this::finishWithResult);
            }
        }

        private void finishWithResult() {
            mActivity.setResult(Activity.RESULT_OK);
            getActivity().onBackPressed();
        }
    };

    /**
     * Switches the account field between visible text and a masked numeric type, swaps the icon to
     * match, then puts the cursor after the last character.
     */
    private void updateAccountVisibility() {
        if (accountVisible) {
            binding.firstEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.iconOne.setImageResource(R.drawable.visibility_off);
        } else {
            binding.firstEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            binding.iconOne.setImageResource(R.drawable.ic_view);
        }
        binding.firstEditText.setSelection(binding.firstEditText.getText().length());
    }

    /**
     * Same toggle for the re-entry field, driven by reAccountVisible and iconTwo.
     */
    private void updateReAccountVisibility() {
        if (reAccountVisible) {
            binding.thirdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.iconTwo.setImageResource(R.drawable.visibility_off);
        } else {
            binding.thirdEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            binding.iconTwo.setImageResource(R.drawable.ic_view);
        }
        binding.thirdEditText.setSelection(binding.thirdEditText.getText().length());
    }


    private final Observer<BankListLiveData> listObserver = new Observer<BankListLiveData>() {
        @Override
        public void onChanged(BankListLiveData response) {
            if (response == null) {
                return;
            }
            // Both parts are read once per delivery; a null in either part skips only the block
            // that uses it.
            bankItems = (List<BankLiveData>) response.bankF4ListResponseModels.getValue();
            bankGuidelines = (List) response.bankGuidelineListResponseModels.getValue();

            if (bankGuidelines != null) {
                guidelineItems.clear();
                guidelineItems.addAll(bankGuidelines);
                adapter.notifyDataSetChanged();
            }
            if (bankItems != null) {
                // This local shadows the field, which is why the match writes through
                // BankInfoFragment.this. bankDetails is rebuilt in onCreate, before the list is
                // fetched.
                String bankKey = (String) ((ScreenStateF) bankDetails.slot22.getValue()).slot1.getValue();
                BankSpinnerAdapter spinnerAdapter = new BankSpinnerAdapter(mActivity, R.layout.item_drop_down, bankItems);
                binding.spinner.setAdapter(spinnerAdapter);
                for (int i = 0; i < bankItems.size(); i++) {

                    // An empty saved key skips matching. Example: a saved key equal to the key at
                    // index 3 selects position 3, copies that entry's name and key into the
                    // fields, and stops the loop at that first match.
                    if (!bankKey.isEmpty() && bankItems.get(i).BankKey.getValue().equals(bankKey)) {
                        binding.spinner.setSelection(i);
                        bankName = (String) bankItems.get(i).BankName.getValue();
                        BankInfoFragment.this.bankKey = (String) bankItems.get(i).BankKey.getValue();
                        break;
                    }
                }
            }
        }
    };

    /**
     * The bank section's values go in the arguments; onCreate reads them back into details of
     * this fragment's own, so they survive the fragment being recreated.
     */
    public static Fragment newInstance(ScreenStateA initialParam) {
        BankInfoFragment fragment = new BankInfoFragment();
        ScreenStateF bank = (ScreenStateF) initialParam.slot22.getValue();
        // The keys written here are the same keys onCreate reads back, one per slot1 to slot5
        // value.
        Bundle args = new Bundle();
        args.putString("bankKey", (String) bank.slot1.getValue());
        args.putString("ifscCode", (String) bank.slot2.getValue());
        args.putString("account", (String) bank.slot3.getValue());
        args.putString("payee", (String) bank.slot4.getValue());
        args.putString("branch", (String) bank.slot5.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Normalizes the URL through CommonUtils and asks for an app that can view PDFs; if none is
     * found, the inner catch logs the exception.
     */
    private void openPdf2(String url) {
        try {
            String solidUrl= CommonUtils.normalizeUrl(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(solidUrl), "application/pdf");
            try {
                rootView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), " You don't have any browser to open web page",
                    Toast.LENGTH_LONG).show();
        }
    }
    /**
     * resolveActivity is checked first so a missing browser gives a toast instead of an exception;
     * any other exception is also caught and reported by toast.
     */
    private void openWebPage(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "No browser available to open web page", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "An error occurred while trying to open the URL", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private final Observer<IfscDetails> ifscObserver = new Observer<IfscDetails>() {
        @Override
        public void onChanged(IfscDetails response) {
            if (response != null) {
                // Any value other than "N" shows the branch name; on "N" the error dialog's
                // confirm clears the IFSC field, and that empty text in turn clears titleText
                // through the watcher while resumed.
                if (!response.getExValid().equals("N"))
                    binding.titleText.setText(response.getIfscBranchName());
                else {
                    DialogHelper.showMessageDialog(mActivity, "Error", response.getMessage(), new DialogHelper.SimpleCallback() {
                        @Override
                        public void onConfirm() {
                            binding.secondEditText.setText("");
                        }
                    });
                }
            }
        }
    };

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        ScreenStateF bank = new ScreenStateF();
        bank.slot1.setValue(args.getString("bankKey"));
        bank.slot2.setValue(args.getString("ifscCode"));
        bank.slot3.setValue(args.getString("account"));
        bank.slot4.setValue(args.getString("payee"));
        bank.slot5.setValue(args.getString("branch"));
        bankDetails = new ScreenStateA();
        bankDetails.slot22.setValue(bank);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached root, so bindings and listeners from setupUI persist;
        // portrait orientation is requested only on the first inflate.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_bank_info, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    private void setupUI() {
        // The view model is scoped to this fragment, and every observer in this class is
        // registered with the fragment itself as lifecycle owner.
        viewModel = ViewModelProviders.of(this, new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);
        viewModel.title.observe(this, messageObserver);

        binding.setFormModel(viewModel);
        binding.setListModel(bankDetails);
        binding.setListener(this);

        // Set up RecyclerView
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before the fetch below, because listObserver calls
        // notifyDataSetChanged on it.
        adapter = new BankNameAdapter(guidelineItems, this);
        binding.recyclerView.setAdapter(adapter);
        viewModel.fetchCourses().observe(this, listObserver);

        binding.iconTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP toggles, so one tap flips the state once; other actions return
                // false and are not consumed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Toggle visibility
                    reAccountVisible = !reAccountVisible;
                    updateReAccountVisibility();
                    return true; // Indicate event was handled
                }
                return false;
            }
        });
        binding.iconOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Toggle visibility
                    accountVisible = !accountVisible;
                    updateAccountVisibility();
                    return true; // Indicate event was handled
                }
                return false;
            }
        });
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {

                // The position matches bankItems because the spinner's adapter was built from that
                // same list.
                bankName = (String) bankItems.get(position).BankName.getValue();
                bankKey = (String) bankItems.get(position).BankKey.getValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        binding.secondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lookup fires on every change while the text is longer than 10 characters:
                // typing an 11th character sends one request and a 12th another, each using the
                // bankName current at that moment. At 10 or fewer the branch name is cleared.
                if (resumed) {
                    if (s.length() > 10) {
                        IfscRequest request = new IfscRequest();
                        request.bankName.setValue(bankName);
                        request.ifscCode.setValue(s.toString());
                        viewModel.submitPersonalDetails(request).observe(BankInfoFragment.this, ifscObserver);
                    } else if (s.length() <= 10) {
                        binding.titleText.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBankDetails();

            }
        });
    }

    @Override
    public void openPdf(String url) {
        openPdf2(url);
    }

    @Override
    public void openUrl(String url) {
      openWebPage(url);
    }

    public void submitBankDetails() {
        // The checks run in order and the first failure sets the snackbar text: account blank,
        // account and re-entry differ (ignoring case), account shorter than 9, re-entry blank,
        // re-entry shorter than 9, IFSC blank, IFSC shorter than 11. Example: a matching
        // 8-character account fails the length check.
        String errorMessage = "";
        if(binding.firstEditText.getText().toString().isEmpty()){
            errorMessage="Bank A/C Number should not be blank.";
        }else if(!binding.firstEditText.getText().toString().equalsIgnoreCase(binding.thirdEditText.getText().toString())) {
            errorMessage="Bank A/C Number does not match, please enter correct account details.";
        }else if(binding.firstEditText.getText().toString().length() < 9) {
            errorMessage="Bank A/C Number should not be less than 9 digits & greater than 18 digits.";
        }else if(binding.thirdEditText.getText().toString().isEmpty()){
            errorMessage="Re-Bank A/C Number should not be blank.";
        }else if(binding.thirdEditText.getText().toString().length() < 9) {
            errorMessage="Bank A/C Number should not be less than 9 digits & greater than 18 digits.";
        }else if(binding.secondEditText.getText().toString().isEmpty()){
            errorMessage="IFSC code should not be blank.";
        }else if(binding.secondEditText.getText().toString().length() < 11) {
            errorMessage="IFSC code should not be less than 11 digits.";
        }else {
            // The request carries the re-entered number, which matched the first entry above, the
            // holder name from messageText and the branch name the IFSC lookup put into titleText.
            BankInfoRequest request= new BankInfoRequest();
            request.bankKey.setValue(bankKey);
            request.ifscCode.setValue(binding.secondEditText.getText().toString());
            request.reAccountNumber.setValue(binding.thirdEditText.getText().toString());
            request.accountHolderName.setValue(binding.messageText.getText().toString());
            request.branchName.setValue(binding.titleText.getText().toString());
            viewModel.submitJobDetails(request).observe(this, saveObserver);
            // Returning here skips the snackbar, which only runs when a check failed.
            return;
        }
        showSnackbar(errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enables the IFSC watcher; onPause turns it off again.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides every listed host menu item except logout; each id must exist in the inflated
        // menu, because findItem's result is used directly.
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }
}
