/*
 * Maps each bindable name to an int id that the generated binding classes use to find a variable
 * or property. Because the ids are static final ints, code compiled against them keeps the
 * numbers. Adding a name shifts the id of every name that sorts after it.
 */
package com.vallelia.velbeno;

/**
 * Ids of the bindable properties and layout variables, as the data-binding compiler generates
 * them: 0 is every property at once, the others follow in alphabetical order.
 */
public class BR {
    public static final int _all = 0;
    public static final int address = 1;
    public static final int addressViewModel = 2;
    public static final int cameraPresenter = 3;
    public static final int cameraViewModel = 4;
    /**
     * The onboarding details screen sets this variable through binding.setCandidate, with the
     * loaded ScreeningDetails, each time the profile arrives.
     */
    public static final int candidate = 5;
    /**
     * Set through binding.setCareer with the OnboardingDetails, so the layout can bind the image,
     * verification status and designation rows from it.
     */
    public static final int career = 6;
    public static final int category = 7;
    public static final int clickHandler = 8;
    public static final int clickListener = 9;
    public static final int contactData = 10;
    public static final int dataModel = 11;
    public static final int detailModel = 12;
    public static final int detailViewModel = 13;
    public static final int details = 14;
    public static final int detailsViewModel = 15;
    public static final int filterViewModel = 16;
    public static final int firstItem = 17;
    public static final int forgotViewModel = 18;
    public static final int formData = 19;
    public static final int formHandler = 20;
    public static final int formModel = 21;
    public static final int formViewModel = 22;
    /**
     * The progress layout declares its "handler" variable with the ClickHandler interface, which
     * has no methods, so assigning it changes nothing shown.
     */
    public static final int handler = 23;
    public static final int header = 24;
    public static final int index = 25;
    public static final int inputData = 26;
    public static final int item = 27;
    public static final int itemModel = 28;
    public static final int jobTitle = 29;
    public static final int listData = 30;
    public static final int listModel = 31;
    public static final int listViewModel = 32;
    public static final int listener = 33;
    public static final int loading = 34;
    public static final int loginHandler = 35;
    public static final int loginViewModel = 36;
    public static final int messageText = 37;
    public static final int model = 38;
    public static final int onboardingViewModel = 39;
    public static final int option = 40;
    public static final int pageViewModel = 41;
    public static final int pagerViewModel = 42;
    public static final int personData = 43;
    public static final int personViewModel = 44;
    public static final int personalViewModel = 45;
    public static final int presenter = 46;
    /**
     * Set through binding.setProfileViewModel with the onboarding view model before the lifecycle
     * owner is attached.
     */
    public static final int primaryViewModel = 47;
    public static final int profile = 48;
    public static final int profileHandler = 49;
    public static final int profileModel = 50;
    public static final int profileViewModel = 51;
    public static final int secondItem = 52;
    public static final int secondaryViewModel = 53;
    public static final int sectionViewModel = 54;
    public static final int skillsViewModel = 55;
    public static final int spinnerData = 56;
    public static final int spinnerViewModel = 57;
    public static final int stateModel = 58;
    public static final int subtitle = 59;
    public static final int summary = 60;
    public static final int summaryViewModel = 61;
    public static final int tabListener = 62;
    public static final int text = 63;
    public static final int title = 64;
    public static final int titleText = 65;
    public static final int videoViewModel = 66;
    /**
     * Set through binding.setViewModel with the activity-scoped CandidateProfileViewModel on the
     * pre-boarding employment list. The binding then reads that model's state under this id.
     */
    public static final int viewModel = 67;
    public static final int viewModelState = 68;
}
