/*
 * Resolves a layout resource id and its inflated root view to the binding object built for that
 * layout, and answers two reverse lookups: root tag to layout id, and integer id to name.
 * getDataBinder turns the resource id into a local id through layoutIdMap and picks one of three
 * helper switches. The chosen helper compares the view's tag with the expected "layout/<name>_0"
 * string before it calls the binding constructor. getLayoutId and convertBrIdToString read two
 * nested lookup tables, and each table is filled only when it is first used. All tables are
 * static, filled once in static initializers and only read afterwards, so the layout entries in
 * layoutIdMap, the switch cases and InnerLayoutIdLookup must be kept in step with one another.
 */
package com.vallelia.jiocandidate;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.vallelia.velbeno.R;

import app.databinding.MainNavigationBinding2;
import app.databinding.ForgotFragmentBinding;
import app.databinding.LoginBinding;
import app.databinding.RegisterFormBindingImpl;
import app.databinding.ProgressBarBinding;
import app.databinding.FormInputBinding;
import app.databinding.JobSearchFilterBindingImpl;
import app.databinding.DocumentBindingImpl;
import app.databinding.DocumentUploadBinding2;
import app.databinding.ProfileSummaryBinding2;
import app.databinding.OnboardingBindingImpl;
import app.databinding.InstructionsBinding;
import app.databinding.PersonalDetailsFormBinding;
import app.databinding.SubmitFormBinding;
import app.databinding.FireDetectionBinding;
import app.databinding.LogOffBinding;
import app.databinding.OtpVerifyBinding;
import app.databinding.OnboardingBinding2;
import app.databinding.TestBindingImpl;
import app.databinding.HomeMenuBinding;
import app.databinding.VideoListBindingImpl;
import app.databinding.VideoSessionBinding;
import app.databinding.DocumentUploadBinding;
import app.databinding.ProfileFeedbackBinding;
import app.databinding.CardStackLayoutBinding;
import app.databinding.JobCategoryBinding;
import app.databinding.CategoryDetailBindingImpl;
import app.databinding.InstructionsBinding2;
import app.databinding.StoryViewBinding;
import app.databinding.FabMenuBindingImpl;
import app.databinding.ReferencesBinding;
import app.databinding.AddressDetailsBinding;
import app.databinding.AddressFormBinding2;
import app.databinding.EducationBindingImpl;
import app.databinding.EducationBinding;
import app.databinding.ExperienceBindingImpl;
import app.databinding.ExperienceFormBinding;
import app.databinding.ProfileFormBinding;
import app.databinding.CandidateFormBinding;
import app.databinding.ReferenceDetailsBinding;
import app.databinding.CandidateProfileBinding;
import app.databinding.WebViewScreenBinding;
import app.databinding.PersonalInfoBinding;
import app.databinding.RatingFeedbackBindingImpl;
import app.databinding.PersonalDetailsBinding2;
import app.databinding.BackgroundInfoBinding;
import app.databinding.BankDetailsBinding;
import app.databinding.FragmentPbEditBgEduBinding;
import app.databinding.EmploymentFormBinding;
import app.databinding.ContactInfoBinding;
import app.databinding.AddressEditBinding;
import app.databinding.EducationDetailsBinding;
import app.databinding.ExperienceFormBinding2;
import app.databinding.FamilyDetailsBindingImpl;
import app.databinding.PassportVisaBinding;
import app.databinding.ProfileDetailsBinding2;
import app.databinding.CandidateDetailsBinding;
import app.databinding.GaldeLixBinding;
import app.databinding.RelationshipDetailsBinding;
import app.databinding.FragmentGaldeLixDeclarationModuleBinding;
import app.databinding.AssociationFormBinding;
import app.databinding.ResignationDeclarationBinding;
import app.databinding.DocumentStatusBinding;
import app.databinding.EducationListBinding;
import app.databinding.ExperienceBindingImpl2;
import app.databinding.FamilyBinding;
import app.databinding.JoiningDetailsBinding;
import app.databinding.UploadStatusBinding;
import app.databinding.CandidateProfileBinding2;
import app.databinding.JoiningDateBinding;
import app.databinding.VideoProceedBinding;
import app.databinding.ProfileInfoBinding;
import app.databinding.PersonalInfoBinding2;
import app.databinding.MediaPlayerBindingImpl;
import app.databinding.OnboardBinding;
import app.databinding.SelfOnboardBindingImpl;
import app.databinding.ProceedBinding;
import app.databinding.SeekBarBindingImpl;
import app.databinding.InstructionsBinding3;
import app.databinding.VideoQuestionsBinding;
import app.databinding.GifTextBindingImpl;
import app.databinding.DocumentPreviewBinding;
import app.databinding.TextPairBindingImpl;
import app.databinding.InstructionItemBinding;
import app.databinding.QuestionItemBinding;
import app.databinding.TestItemBinding;
import app.databinding.VideoThumbnailBinding;
import app.databinding.CheckableItemBinding;
import app.databinding.IconBindingImpl;
import app.databinding.ModuleStatusBinding;
import app.databinding.CategoryCardBinding2;
import app.databinding.CategoryItemBinding2;
import app.databinding.JobItemBinding;
import app.databinding.ItemOaEducationBinding;
import app.databinding.EducationBindingImpl2;
import app.databinding.ExperienceItemBinding;
import app.databinding.ExperienceItemBinding2;
import app.databinding.DocumentCountBinding2;
import app.databinding.DocumentCountBindingImpl;
import app.databinding.SkillBinding;
import app.databinding.EducationItemBinding;
import app.databinding.EducationItemBinding2;
import app.databinding.EducationItemBinding3;
import app.databinding.DocumentStatusBinding2;
import app.databinding.FamilyMemberItemBinding;
import app.databinding.ScheduleRoleBindingImpl;
import app.databinding.SpinnerItemBinding;
import app.databinding.PhoneBindingImpl;
import app.databinding.RoleCardBinding;
import app.databinding.QuestionStatusItemBinding;
import app.databinding.ErrorLayoutBindingImpl;
import app.databinding.CategoryCardBinding;
import app.databinding.LoaderBinding;
import app.databinding.ProgressBarForegroundBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes. Each known layout gets a local
 * id from 1 to 114. getDataBinder turns a resource id into that local id and picks one of three
 * switch helpers by block of 50. The helper then checks the root view's tag before building the
 * binding. Layouts missing from the table yield null, which leaves them to the mappers listed by
 * collectDependencies when a caller merges mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are local ids 1 to 114. SparseIntArray.get returns 0
   * for a missing key, so numbering starts at 1 and getDataBinder can treat 0 as "not one of this
   * mapper's layouts". The constructor argument is only an initial capacity, and the array grows
   * if more entries are put.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(114);

  static {
    // The local ids follow the order of these puts and must match the case labels in the three
    // helpers exactly. For example, activity_login is 3 here, and case 3 in
    // internalGetViewDataBinding0 builds LoginBinding. If one side is renumbered without the
    // other, the view reaches a case that expects another layout's tag, so the tag comparison
    // fails and IllegalArgumentException is thrown.
    layoutIdMap.put(R.layout.activity_dashboard, 1);
    layoutIdMap.put(R.layout.activity_forgot_password, 2);
    layoutIdMap.put(R.layout.activity_login, 3);
    layoutIdMap.put(R.layout.activity_registration, 4);
    layoutIdMap.put(R.layout.activity_splash, 5);
    layoutIdMap.put(R.layout.dialog_reset_password, 6);
    layoutIdMap.put(R.layout.dialog_search, 7);
    layoutIdMap.put(R.layout.fragment_additional_view_merge_doc, 8);
    layoutIdMap.put(R.layout.fragment_addtional_multi_select_list, 9);
    layoutIdMap.put(R.layout.fragment_assesment_dashboard, 10);
    layoutIdMap.put(R.layout.fragment_assessment_carousel, 11);
    layoutIdMap.put(R.layout.fragment_assessment_instructions, 12);
    layoutIdMap.put(R.layout.fragment_assessment_personal_details, 13);
    layoutIdMap.put(R.layout.fragment_assessment_session_code, 14);
    layoutIdMap.put(R.layout.fragment_assessment_start_test, 15);
    layoutIdMap.put(R.layout.fragment_assessment_test_list, 16);
    layoutIdMap.put(R.layout.fragment_assessment_verify_otp, 17);
    layoutIdMap.put(R.layout.fragment_carousel, 18);
    layoutIdMap.put(R.layout.fragment_ces_question, 19);
    layoutIdMap.put(R.layout.fragment_discover_jio, 20);
    layoutIdMap.put(R.layout.fragment_discover_my_jio, 21);
    layoutIdMap.put(R.layout.fragment_discover_quiz_question_pager, 22);
    layoutIdMap.put(R.layout.fragment_doc_image_list, 23);
    layoutIdMap.put(R.layout.fragment_generic_exp, 24);
    layoutIdMap.put(R.layout.fragment_job_category, 25);
    layoutIdMap.put(R.layout.fragment_job_detail, 26);
    layoutIdMap.put(R.layout.fragment_job_list, 27);
    layoutIdMap.put(R.layout.fragment_job_screening_instructions, 28);
    layoutIdMap.put(R.layout.fragment_job_screening_question_pager, 29);
    layoutIdMap.put(R.layout.fragment_oa_doc_list, 30);
    layoutIdMap.put(R.layout.fragment_oa_edit_additional_info, 31);
    layoutIdMap.put(R.layout.fragment_oa_edit_contact_info, 32);
    layoutIdMap.put(R.layout.fragment_oa_edit_contact_info1, 33);
    layoutIdMap.put(R.layout.fragment_oa_edit_education, 34);
    layoutIdMap.put(R.layout.fragment_oa_edit_education1, 35);
    layoutIdMap.put(R.layout.fragment_oa_edit_experience, 36);
    layoutIdMap.put(R.layout.fragment_oa_edit_experience1, 37);
    layoutIdMap.put(R.layout.fragment_oa_edit_personal_info, 38);
    layoutIdMap.put(R.layout.fragment_oa_edit_preferences, 39);
    layoutIdMap.put(R.layout.fragment_oa_edit_references, 40);
    layoutIdMap.put(R.layout.fragment_oa_profile, 41);
    layoutIdMap.put(R.layout.fragment_oa_view_docs, 42);
    layoutIdMap.put(R.layout.fragment_on_boarding_details, 43);
    layoutIdMap.put(R.layout.fragment_on_boarding_exp, 44);
    layoutIdMap.put(R.layout.fragment_pb_edit_additional_info, 45);
    layoutIdMap.put(R.layout.fragment_pb_edit_background, 46);
    layoutIdMap.put(R.layout.fragment_pb_edit_bank_info, 47);
    layoutIdMap.put(R.layout.fragment_pb_edit_bg_edu, 48);
    layoutIdMap.put(R.layout.fragment_pb_edit_bg_emp, 49);
    // Id 50 is the last id handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0.
    layoutIdMap.put(R.layout.fragment_pb_edit_contact_info, 50);
    // Id 51 starts the second block, because (51 - 1) / 50 is 1, so its case lives in
    // internalGetViewDataBinding1 rather than beside id 50.
    layoutIdMap.put(R.layout.fragment_pb_edit_contact_info1, 51);
    layoutIdMap.put(R.layout.fragment_pb_edit_education1, 52);
    layoutIdMap.put(R.layout.fragment_pb_edit_experience1, 53);
    layoutIdMap.put(R.layout.fragment_pb_edit_family, 54);
    layoutIdMap.put(R.layout.fragment_pb_edit_passport_visa, 55);
    layoutIdMap.put(R.layout.fragment_pb_edit_preferences, 56);
    layoutIdMap.put(R.layout.fragment_pre_boarding_background_module, 57);
    layoutIdMap.put(R.layout.fragment_pre_boarding_dashboard, 58);
    layoutIdMap.put(R.layout.fragment_pre_boarding_declaration_acquaintance, 59);
    layoutIdMap.put(R.layout.fragment_pre_boarding_declaration_module, 60);
    layoutIdMap.put(R.layout.fragment_pre_boarding_declaration_priorssociation, 61);
    layoutIdMap.put(R.layout.fragment_pre_boarding_declaration_relieving, 62);
    layoutIdMap.put(R.layout.fragment_pre_boarding_documents_module, 63);
    layoutIdMap.put(R.layout.fragment_pre_boarding_education_module, 64);
    layoutIdMap.put(R.layout.fragment_pre_boarding_employment_module, 65);
    layoutIdMap.put(R.layout.fragment_pre_boarding_family_module, 66);
    layoutIdMap.put(R.layout.fragment_pre_boarding_initial_conf, 67);
    layoutIdMap.put(R.layout.fragment_pre_boarding_medical_module, 68);
    layoutIdMap.put(R.layout.fragment_pre_boarding_my_profile_module, 69);
    layoutIdMap.put(R.layout.fragment_pre_boarding_submit, 70);
    layoutIdMap.put(R.layout.fragment_pre_boarding_video, 71);
    layoutIdMap.put(R.layout.fragment_preboard_edit_personal_info, 72);
    layoutIdMap.put(R.layout.fragment_profile, 73);
    layoutIdMap.put(R.layout.fragment_recorded_video_interview, 74);
    layoutIdMap.put(R.layout.fragment_self_onboarding, 75);
    layoutIdMap.put(R.layout.fragment_self_onboarding_ins, 76);
    layoutIdMap.put(R.layout.fragment_start_video_interview, 77);
    layoutIdMap.put(R.layout.fragment_video_interview, 78);
    layoutIdMap.put(R.layout.fragment_video_interview_instruction, 79);
    layoutIdMap.put(R.layout.fragment_video_interview_question_list, 80);
    layoutIdMap.put(R.layout.fragment_video_interview_welcome, 81);
    layoutIdMap.put(R.layout.fragment_view_merge_doc, 82);
    layoutIdMap.put(R.layout.header_my_jio, 83);
    layoutIdMap.put(R.layout.item_assessment_instructions, 84);
    layoutIdMap.put(R.layout.item_assessment_test_container, 85);
    layoutIdMap.put(R.layout.item_assessment_test_list, 86);
    layoutIdMap.put(R.layout.item_discover_my_jio, 87);
    layoutIdMap.put(R.layout.item_grid_image_selectview, 88);
    layoutIdMap.put(R.layout.item_gridview, 89);
    layoutIdMap.put(R.layout.item_gridview_galdelix, 90);
    layoutIdMap.put(R.layout.item_job_category_card, 91);
    layoutIdMap.put(R.layout.item_job_category_grid, 92);
    layoutIdMap.put(R.layout.item_job_list, 93);
    layoutIdMap.put(R.layout.item_oa_education, 94);
    layoutIdMap.put(R.layout.item_oa_education1, 95);
    layoutIdMap.put(R.layout.item_oa_experience, 96);
    layoutIdMap.put(R.layout.item_oa_experience1, 97);
    layoutIdMap.put(R.layout.item_oa_nego_docs, 98);
    layoutIdMap.put(R.layout.item_oa_nego_docs1, 99);
    // Id 100 still belongs to block 1, because (100 - 1) / 50 is 1, so it is the last case of
    // internalGetViewDataBinding1.
    layoutIdMap.put(R.layout.item_oa_preferences_skill, 100);
    // Id 101 opens block 2, because (101 - 1) / 50 is 2, and is handled by
    // internalGetViewDataBinding2.
    layoutIdMap.put(R.layout.item_pb_background_education, 101);
    layoutIdMap.put(R.layout.item_pb_background_experience, 102);
    layoutIdMap.put(R.layout.item_pb_medical, 103);
    layoutIdMap.put(R.layout.item_pre_boarding_documents_module, 104);
    layoutIdMap.put(R.layout.item_pre_boarding_family_module, 105);
    layoutIdMap.put(R.layout.item_schedule_test, 106);
    layoutIdMap.put(R.layout.item_simple_spinner_tick_item, 107);
    layoutIdMap.put(R.layout.item_thing_to_do, 108);
    layoutIdMap.put(R.layout.item_video_interview, 109);
    layoutIdMap.put(R.layout.item_video_interview_question, 110);
    layoutIdMap.put(R.layout.layout_error, 111);
    layoutIdMap.put(R.layout.layout_job_category_image, 112);
    layoutIdMap.put(R.layout.layout_progress_bar_background, 113);
    // 114 is the highest local id. Block 2 spans 101 to 150, so 36 more ids fit before a local id
    // would compute to block 3. getDataBinder has no case for block 3, so such an id would return
    // null.
    layoutIdMap.put(R.layout.layout_progress_bar_foreground, 114);
  }

  /**
   * Handles local ids 1 to 50. Each case accepts only the one tag string written for its layout
   * and throws otherwise, so a view inflated from a different layout, or a root whose tag was
   * replaced, is never bound with this layout's class. An id outside 1 to 50 matches no case and
   * falls through to return null. getDataBinder calls this helper only for block 0, so it never
   * passes such an id.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the local id from layoutIdMap, not the resource id. A raw resource id passed
    // here would miss every case and return null.
    switch(internalId) {
      // Every case has the same shape: an exact, case-sensitive comparison of the root tag, then
      // either the binding constructor or an exception. No case falls through into the next,
      // because each branch ends in a return or a throw.
      case  1: {
        // The literal sits on the left of equals, so a tag of any type is compared without a cast.
        // A non-String tag, such as an Integer, is simply unequal and reaches the throw below.
        if ("layout/activity_dashboard_0".equals(tag)) {
          // The binding receives the caller's component and the root view exactly as given, and
          // this class keeps no reference to the object it returns.
          return new MainNavigationBinding2(component, view);
        }
        // The message concatenates the received tag through its toString, so the log shows the tag
        // that actually arrived for the layout that was expected.
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ForgotFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_registration_0".equals(tag)) {
          return new RegisterFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/dialog_reset_password_0".equals(tag)) {
          return new FormInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reset_password is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/dialog_search_0".equals(tag)) {
          return new JobSearchFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_search is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/fragment_additional_view_merge_doc_0".equals(tag)) {
          return new DocumentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_additional_view_merge_doc is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/fragment_addtional_multi_select_list_0".equals(tag)) {
          return new DocumentUploadBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_addtional_multi_select_list is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/fragment_assesment_dashboard_0".equals(tag)) {
          return new ProfileSummaryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assesment_dashboard is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/fragment_assessment_carousel_0".equals(tag)) {
          return new OnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assessment_carousel is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/fragment_assessment_instructions_0".equals(tag)) {
          return new InstructionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assessment_instructions is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/fragment_assessment_personal_details_0".equals(tag)) {
          return new PersonalDetailsFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assessment_personal_details is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/fragment_assessment_session_code_0".equals(tag)) {
          return new SubmitFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assessment_session_code is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/fragment_assessment_start_test_0".equals(tag)) {
          return new FireDetectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assessment_start_test is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fragment_assessment_test_list_0".equals(tag)) {
          return new LogOffBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assessment_test_list is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_assessment_verify_otp_0".equals(tag)) {
          return new OtpVerifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_assessment_verify_otp is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_carousel_0".equals(tag)) {
          return new OnboardingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carousel is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/fragment_ces_question_0".equals(tag)) {
          return new TestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ces_question is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_discover_jio_0".equals(tag)) {
          return new HomeMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_jio is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_discover_my_jio_0".equals(tag)) {
          return new VideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_my_jio is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_discover_quiz_question_pager_0".equals(tag)) {
          return new VideoSessionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_quiz_question_pager is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_doc_image_list_0".equals(tag)) {
          return new DocumentUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_doc_image_list is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_generic_exp_0".equals(tag)) {
          return new ProfileFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_generic_exp is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_job_category_0".equals(tag)) {
          return new CardStackLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_category is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_job_detail_0".equals(tag)) {
          return new JobCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_detail is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_job_list_0".equals(tag)) {
          return new CategoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_list is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_job_screening_instructions_0".equals(tag)) {
          return new InstructionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_screening_instructions is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_job_screening_question_pager_0".equals(tag)) {
          return new StoryViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_job_screening_question_pager is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_oa_doc_list_0".equals(tag)) {
          return new FabMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_doc_list is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_oa_edit_additional_info_0".equals(tag)) {
          return new ReferencesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_additional_info is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_oa_edit_contact_info_0".equals(tag)) {
          return new AddressDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_contact_info is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_oa_edit_contact_info1_0".equals(tag)) {
          return new AddressFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_contact_info1 is invalid. Received: " + tag);
      }
      // fragment_oa_edit_education and the fragment_oa_edit_education1 layout in case 35 are
      // separate resources with separate tags and binding classes. The trailing 1 is part of the
      // resource name, so the two never share a case.
      case  34: {
        if ("layout/fragment_oa_edit_education_0".equals(tag)) {
          return new EducationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_education is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_oa_edit_education1_0".equals(tag)) {
          return new EducationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_education1 is invalid. Received: " + tag);
      }
      // The same split applies to fragment_oa_edit_experience and fragment_oa_edit_experience1:
      // cases 36 and 37 build different classes and accept only their own tag.
      case  36: {
        if ("layout/fragment_oa_edit_experience_0".equals(tag)) {
          return new ExperienceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_experience is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_oa_edit_experience1_0".equals(tag)) {
          return new ExperienceFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_experience1 is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_oa_edit_personal_info_0".equals(tag)) {
          return new ProfileFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_personal_info is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/fragment_oa_edit_preferences_0".equals(tag)) {
          return new CandidateFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_preferences is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/fragment_oa_edit_references_0".equals(tag)) {
          return new ReferenceDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_edit_references is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/fragment_oa_profile_0".equals(tag)) {
          return new CandidateProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_profile is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/fragment_oa_view_docs_0".equals(tag)) {
          return new WebViewScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_view_docs is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/fragment_on_boarding_details_0".equals(tag)) {
          return new PersonalInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_boarding_details is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_on_boarding_exp_0".equals(tag)) {
          return new RatingFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_on_boarding_exp is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_pb_edit_additional_info_0".equals(tag)) {
          return new PersonalDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_additional_info is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/fragment_pb_edit_background_0".equals(tag)) {
          return new BackgroundInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_background is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_pb_edit_bank_info_0".equals(tag)) {
          return new BankDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_bank_info is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_pb_edit_bg_edu_0".equals(tag)) {
          return new FragmentPbEditBgEduBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_bg_edu is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_pb_edit_bg_emp_0".equals(tag)) {
          return new EmploymentFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_bg_emp is invalid. Received: " + tag);
      }
      // Case 50 closes this helper. fragment_pb_edit_contact_info1, whose name differs only by the
      // trailing 1, is local id 51 and is handled in internalGetViewDataBinding1.
      case  50: {
        if ("layout/fragment_pb_edit_contact_info_0".equals(tag)) {
          return new ContactInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_contact_info is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases 1 to 50.
    return null;
  }

  /**
   * Keeps the same contract as internalGetViewDataBinding0 for local ids 51 to 100, and
   * getDataBinder calls it only when (id - 1) / 50 is 1. Splitting the cases this way keeps each
   * switch to at most 50 branches, and each helper relies on getDataBinder having already rejected
   * a null tag.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // This layout is distinct from fragment_pb_edit_contact_info in case 50 and has its own tag
      // and binding class, so a view of one layout is rejected by the other's case.
      case  51: {
        if ("layout/fragment_pb_edit_contact_info1_0".equals(tag)) {
          return new AddressEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_contact_info1 is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_pb_edit_education1_0".equals(tag)) {
          return new EducationDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_education1 is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_pb_edit_experience1_0".equals(tag)) {
          return new ExperienceFormBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_experience1 is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/fragment_pb_edit_family_0".equals(tag)) {
          return new FamilyDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_family is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/fragment_pb_edit_passport_visa_0".equals(tag)) {
          return new PassportVisaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_passport_visa is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/fragment_pb_edit_preferences_0".equals(tag)) {
          return new ProfileDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pb_edit_preferences is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/fragment_pre_boarding_background_module_0".equals(tag)) {
          return new CandidateDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_background_module is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/fragment_pre_boarding_dashboard_0".equals(tag)) {
          return new GaldeLixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_dashboard is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/fragment_pre_boarding_declaration_acquaintance_0".equals(tag)) {
          return new RelationshipDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_declaration_acquaintance is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/fragment_pre_boarding_declaration_module_0".equals(tag)) {
          return new FragmentGaldeLixDeclarationModuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_declaration_module is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/fragment_pre_boarding_declaration_priorssociation_0".equals(tag)) {
          return new AssociationFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_declaration_priorssociation is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/fragment_pre_boarding_declaration_relieving_0".equals(tag)) {
          return new ResignationDeclarationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_declaration_relieving is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/fragment_pre_boarding_documents_module_0".equals(tag)) {
          return new DocumentStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_documents_module is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/fragment_pre_boarding_education_module_0".equals(tag)) {
          return new EducationListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_education_module is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/fragment_pre_boarding_employment_module_0".equals(tag)) {
          return new ExperienceBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_employment_module is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/fragment_pre_boarding_family_module_0".equals(tag)) {
          return new FamilyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_family_module is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/fragment_pre_boarding_initial_conf_0".equals(tag)) {
          return new JoiningDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_initial_conf is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/fragment_pre_boarding_medical_module_0".equals(tag)) {
          return new UploadStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_medical_module is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/fragment_pre_boarding_my_profile_module_0".equals(tag)) {
          return new CandidateProfileBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_my_profile_module is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/fragment_pre_boarding_submit_0".equals(tag)) {
          return new JoiningDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_submit is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/fragment_pre_boarding_video_0".equals(tag)) {
          return new VideoProceedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pre_boarding_video is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/fragment_preboard_edit_personal_info_0".equals(tag)) {
          return new ProfileInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preboard_edit_personal_info is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new PersonalInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  74: {
        if ("layout/fragment_recorded_video_interview_0".equals(tag)) {
          return new MediaPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recorded_video_interview is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/fragment_self_onboarding_0".equals(tag)) {
          return new OnboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_self_onboarding is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/fragment_self_onboarding_ins_0".equals(tag)) {
          return new SelfOnboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_self_onboarding_ins is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/fragment_start_video_interview_0".equals(tag)) {
          return new ProceedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_video_interview is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/fragment_video_interview_0".equals(tag)) {
          return new SeekBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_interview is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/fragment_video_interview_instruction_0".equals(tag)) {
          return new InstructionsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_interview_instruction is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/fragment_video_interview_question_list_0".equals(tag)) {
          return new VideoQuestionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_interview_question_list is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/fragment_video_interview_welcome_0".equals(tag)) {
          return new GifTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_interview_welcome is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/fragment_view_merge_doc_0".equals(tag)) {
          return new DocumentPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_merge_doc is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/header_my_jio_0".equals(tag)) {
          return new TextPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_my_jio is invalid. Received: " + tag);
      }
      case  84: {
        if ("layout/item_assessment_instructions_0".equals(tag)) {
          return new InstructionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assessment_instructions is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/item_assessment_test_container_0".equals(tag)) {
          return new QuestionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assessment_test_container is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/item_assessment_test_list_0".equals(tag)) {
          return new TestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assessment_test_list is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/item_discover_my_jio_0".equals(tag)) {
          return new VideoThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discover_my_jio is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/item_grid_image_selectview_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_image_selectview is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/item_gridview_0".equals(tag)) {
          return new IconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gridview is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/item_gridview_galdelix_0".equals(tag)) {
          return new ModuleStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gridview_galdelix is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/item_job_category_card_0".equals(tag)) {
          return new CategoryCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_job_category_card is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/item_job_category_grid_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_job_category_grid is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/item_job_list_0".equals(tag)) {
          return new JobItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_job_list is invalid. Received: " + tag);
      }
      // item_oa_education and item_oa_education1 also get distinct tags and classes,
      // ItemOaEducationBinding here and EducationBindingImpl2 in case 95.
      case  94: {
        if ("layout/item_oa_education_0".equals(tag)) {
          return new ItemOaEducationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_oa_education is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/item_oa_education1_0".equals(tag)) {
          return new EducationBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_oa_education1 is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/item_oa_experience_0".equals(tag)) {
          return new ExperienceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_oa_experience is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/item_oa_experience1_0".equals(tag)) {
          return new ExperienceItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_oa_experience1 is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/item_oa_nego_docs_0".equals(tag)) {
          return new DocumentCountBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_oa_nego_docs is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/item_oa_nego_docs1_0".equals(tag)) {
          return new DocumentCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_oa_nego_docs1 is invalid. Received: " + tag);
      }
      // Case 100 ends this helper, because (100 - 1) / 50 is still 1.
      case  100: {
        if ("layout/item_oa_preferences_skill_0".equals(tag)) {
          return new SkillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_oa_preferences_skill is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases 51 to 100.
    return null;
  }

  /**
   * Covers local ids 101 to 114, the last and partly filled block. Ids 115 to 150 would also
   * compute to block 2, but no case exists for them, so they would fall through to return null.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Same tag-then-construct pattern as the earlier helpers. The case labels are full local
      // ids, not offsets within the block, so this first case is 101 and not 1.
      case  101: {
        if ("layout/item_pb_background_education_0".equals(tag)) {
          return new EducationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pb_background_education is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/item_pb_background_experience_0".equals(tag)) {
          return new EducationItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pb_background_experience is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/item_pb_medical_0".equals(tag)) {
          return new EducationItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pb_medical is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/item_pre_boarding_documents_module_0".equals(tag)) {
          return new DocumentStatusBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pre_boarding_documents_module is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/item_pre_boarding_family_module_0".equals(tag)) {
          return new FamilyMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pre_boarding_family_module is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/item_schedule_test_0".equals(tag)) {
          return new ScheduleRoleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_schedule_test is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/item_simple_spinner_tick_item_0".equals(tag)) {
          return new SpinnerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_simple_spinner_tick_item is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/item_thing_to_do_0".equals(tag)) {
          return new PhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_thing_to_do is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/item_video_interview_0".equals(tag)) {
          return new RoleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_interview is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/item_video_interview_question_0".equals(tag)) {
          return new QuestionStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_interview_question is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/layout_error_0".equals(tag)) {
          return new ErrorLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/layout_job_category_image_0".equals(tag)) {
          return new CategoryCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_job_category_image is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/layout_progress_bar_background_0".equals(tag)) {
          return new LoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_bar_background is invalid. Received: " + tag);
      }
      // Case 114 matches the highest local id assigned in layoutIdMap.
      case  114: {
        if ("layout/layout_progress_bar_foreground_0".equals(tag)) {
          return new ProgressBarForegroundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_progress_bar_foreground is invalid. Received: " + tag);
      }
    }
    // Reached for any id in this block that has no case, which means 115 to 150, none of which
    // layoutIdMap assigns.
    return null;
  }

  /**
   * The returned list names the mappers to consult for layouts this one does not list. Here it
   * holds one mapper, from the androidx data binding base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added. Each call creates a new list and a new mapper
    // instance, so a caller that keeps or changes the list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The name is fully qualified because its simple name, DataBinderMapperImpl, is the same as
    // this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not in layoutIdMap. For a
   * listed layout, a missing or mismatched tag throws instead of returning null, because every
   * local id from 1 to 114 has a case. A null result therefore always means the layout is not one
   * of these 114.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any layout resource id not put in the static block, so the
    // result is either 1 to 114 or 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // 0 is the not-found value. For layouts that are not listed, the guard skips both the tag read
    // and the block switch, so their views are never touched here.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares the same object that was
      // null-checked.
      final Object tag = view.getTag();
      // A missing tag is reported before any case is chosen, so none of the helpers sees a null
      // tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout ids are handled in blocks of 50 per helper method.
      int block = (localizedLayoutId - 1) / 50;
      // Worked values: local id 1 gives block 0, 50 gives 0, 51 gives 1, 100 gives 1, 101 gives 2
      // and 114 gives 2. While the ids stay within 1 to 114, no other block can arise, so the
      // switch has no default branch.
      switch(block) {
        case 0: return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 1: return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        // localizedLayoutId is passed unchanged in every branch, because each helper's case labels
        // are the full local ids, for example 101 to 114 in block 2.
        case 2: return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
    }
    // Returned for layout ids absent from layoutIdMap.
    return null;
  }

  /**
   * Returns the layout resource id for a root tag such as "layout/activity_login_0", or 0 for a
   * tag that is not one of ours.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that call does not build the
    // table.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 114 string keys are built on the first non-null lookup and not when this class loads.
    // Matching is exact: "layout/activity_login_0" finds the login layout, while
    // "layout/activity_login" or any other suffix finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException for an unknown tag. 0 serves as the not-found result, the same value
    // layoutIdMap.get gives for a missing layout.
    return tmpVal == null ? 0 : tmpVal;
  }
  /**
   * Returns the name of a BR id, or null for an id BR does not declare.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so ids below 0 or above 68 give
    // null. The first call to this method runs InnerBrLookup's static initializer and builds its
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  /**
   * Takes the views of one layout as an array and inspects only views[0]. For a listed layout,
   * that first view must carry a tag or a RuntimeException is thrown. After that check, the method
   * returns null, as it also does for layouts that are not listed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns early, before views[0] is read. Reading it here would throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local lookup as the single-view method, where 0 means the layout
    // is not listed.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Later elements of views are not read, so their tags are never checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every call that neither returns early nor throws on a missing tag.
    return null;
  }

  /**
   * Holds names for integer ids 0 to 68 and is read only by convertBrIdToString. Because it is a
   * nested static class, it is initialized on the first access to sKeys, so a process that never
   * converts an id never builds these 69 strings.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 69 equals the number of entries below. The keys run from 0 to 68 without gaps, so
     * every id in that range has a name.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(69);

    static {
      // After id 0, the names are in ascending character-code order, so uppercase letters sort
      // before lowercase ones. For example, detailViewModel (13) comes before details (14), and
      // pagerViewModel (42) comes after pageViewModel (41).
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "addressViewModel");
      sKeys.put(3, "cameraPresenter");
      sKeys.put(4, "cameraViewModel");
      sKeys.put(5, "candidate");
      sKeys.put(6, "career");
      sKeys.put(7, "category");
      sKeys.put(8, "clickHandler");
      sKeys.put(9, "clickListener");
      sKeys.put(10, "contactData");
      sKeys.put(11, "dataModel");
      sKeys.put(12, "detailModel");
      sKeys.put(13, "detailViewModel");
      sKeys.put(14, "details");
      sKeys.put(15, "detailsViewModel");
      sKeys.put(16, "filterViewModel");
      sKeys.put(17, "firstItem");
      sKeys.put(18, "forgotViewModel");
      sKeys.put(19, "formData");
      sKeys.put(20, "formHandler");
      sKeys.put(21, "formModel");
      sKeys.put(22, "formViewModel");
      sKeys.put(23, "handler");
      sKeys.put(24, "header");
      sKeys.put(25, "index");
      sKeys.put(26, "inputData");
      sKeys.put(27, "item");
      sKeys.put(28, "itemModel");
      sKeys.put(29, "jobTitle");
      sKeys.put(30, "listData");
      sKeys.put(31, "listModel");
      sKeys.put(32, "listViewModel");
      sKeys.put(33, "listener");
      sKeys.put(34, "loading");
      sKeys.put(35, "loginHandler");
      sKeys.put(36, "loginViewModel");
      sKeys.put(37, "messageText");
      sKeys.put(38, "model");
      sKeys.put(39, "onboardingViewModel");
      sKeys.put(40, "option");
      sKeys.put(41, "pageViewModel");
      sKeys.put(42, "pagerViewModel");
      sKeys.put(43, "personData");
      sKeys.put(44, "personViewModel");
      sKeys.put(45, "personalViewModel");
      sKeys.put(46, "presenter");
      sKeys.put(47, "primaryViewModel");
      sKeys.put(48, "profile");
      sKeys.put(49, "profileHandler");
      sKeys.put(50, "profileModel");
      sKeys.put(51, "profileViewModel");
      sKeys.put(52, "secondItem");
      sKeys.put(53, "secondaryViewModel");
      sKeys.put(54, "sectionViewModel");
      sKeys.put(55, "skillsViewModel");
      sKeys.put(56, "spinnerData");
      sKeys.put(57, "spinnerViewModel");
      sKeys.put(58, "stateModel");
      sKeys.put(59, "subtitle");
      sKeys.put(60, "summary");
      sKeys.put(61, "summaryViewModel");
      sKeys.put(62, "tabListener");
      sKeys.put(63, "text");
      sKeys.put(64, "title");
      sKeys.put(65, "titleText");
      sKeys.put(66, "videoViewModel");
      sKeys.put(67, "viewModel");
      // 68 is the highest id, so convertBrIdToString(69) returns null.
      sKeys.put(68, "viewModelState");
    }
  }

  /**
   * Reverse table for getLayoutId, mapping a root tag string to its layout resource id. Its keys
   * are the same strings the helper switches compare against, and its values are the same resource
   * ids used as keys in layoutIdMap. As a result, passing getLayoutId(tag) to getDataBinder
   * reaches the case that accepts that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The argument is an initial capacity, not a bound, and HashMap resizes as entries are added.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(114);

    static {
      // Each key is "layout/", then the resource name, then "_0". A layout must appear here, in
      // layoutIdMap and as a case. Otherwise the tables disagree: a tag could resolve here while
      // getDataBinder returns null for its layout, or getDataBinder could bind a layout whose tag
      // getLayoutId reports as 0.
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/dialog_reset_password_0", R.layout.dialog_reset_password);
      sKeys.put("layout/dialog_search_0", R.layout.dialog_search);
      sKeys.put("layout/fragment_additional_view_merge_doc_0", R.layout.fragment_additional_view_merge_doc);
      sKeys.put("layout/fragment_addtional_multi_select_list_0", R.layout.fragment_addtional_multi_select_list);
      sKeys.put("layout/fragment_assesment_dashboard_0", R.layout.fragment_assesment_dashboard);
      sKeys.put("layout/fragment_assessment_carousel_0", R.layout.fragment_assessment_carousel);
      sKeys.put("layout/fragment_assessment_instructions_0", R.layout.fragment_assessment_instructions);
      sKeys.put("layout/fragment_assessment_personal_details_0", R.layout.fragment_assessment_personal_details);
      sKeys.put("layout/fragment_assessment_session_code_0", R.layout.fragment_assessment_session_code);
      sKeys.put("layout/fragment_assessment_start_test_0", R.layout.fragment_assessment_start_test);
      sKeys.put("layout/fragment_assessment_test_list_0", R.layout.fragment_assessment_test_list);
      sKeys.put("layout/fragment_assessment_verify_otp_0", R.layout.fragment_assessment_verify_otp);
      sKeys.put("layout/fragment_carousel_0", R.layout.fragment_carousel);
      sKeys.put("layout/fragment_ces_question_0", R.layout.fragment_ces_question);
      sKeys.put("layout/fragment_discover_jio_0", R.layout.fragment_discover_jio);
      sKeys.put("layout/fragment_discover_my_jio_0", R.layout.fragment_discover_my_jio);
      sKeys.put("layout/fragment_discover_quiz_question_pager_0", R.layout.fragment_discover_quiz_question_pager);
      sKeys.put("layout/fragment_doc_image_list_0", R.layout.fragment_doc_image_list);
      sKeys.put("layout/fragment_generic_exp_0", R.layout.fragment_generic_exp);
      sKeys.put("layout/fragment_job_category_0", R.layout.fragment_job_category);
      sKeys.put("layout/fragment_job_detail_0", R.layout.fragment_job_detail);
      sKeys.put("layout/fragment_job_list_0", R.layout.fragment_job_list);
      sKeys.put("layout/fragment_job_screening_instructions_0", R.layout.fragment_job_screening_instructions);
      sKeys.put("layout/fragment_job_screening_question_pager_0", R.layout.fragment_job_screening_question_pager);
      sKeys.put("layout/fragment_oa_doc_list_0", R.layout.fragment_oa_doc_list);
      sKeys.put("layout/fragment_oa_edit_additional_info_0", R.layout.fragment_oa_edit_additional_info);
      sKeys.put("layout/fragment_oa_edit_contact_info_0", R.layout.fragment_oa_edit_contact_info);
      sKeys.put("layout/fragment_oa_edit_contact_info1_0", R.layout.fragment_oa_edit_contact_info1);
      sKeys.put("layout/fragment_oa_edit_education_0", R.layout.fragment_oa_edit_education);
      sKeys.put("layout/fragment_oa_edit_education1_0", R.layout.fragment_oa_edit_education1);
      sKeys.put("layout/fragment_oa_edit_experience_0", R.layout.fragment_oa_edit_experience);
      sKeys.put("layout/fragment_oa_edit_experience1_0", R.layout.fragment_oa_edit_experience1);
      sKeys.put("layout/fragment_oa_edit_personal_info_0", R.layout.fragment_oa_edit_personal_info);
      sKeys.put("layout/fragment_oa_edit_preferences_0", R.layout.fragment_oa_edit_preferences);
      sKeys.put("layout/fragment_oa_edit_references_0", R.layout.fragment_oa_edit_references);
      sKeys.put("layout/fragment_oa_profile_0", R.layout.fragment_oa_profile);
      sKeys.put("layout/fragment_oa_view_docs_0", R.layout.fragment_oa_view_docs);
      sKeys.put("layout/fragment_on_boarding_details_0", R.layout.fragment_on_boarding_details);
      sKeys.put("layout/fragment_on_boarding_exp_0", R.layout.fragment_on_boarding_exp);
      sKeys.put("layout/fragment_pb_edit_additional_info_0", R.layout.fragment_pb_edit_additional_info);
      sKeys.put("layout/fragment_pb_edit_background_0", R.layout.fragment_pb_edit_background);
      sKeys.put("layout/fragment_pb_edit_bank_info_0", R.layout.fragment_pb_edit_bank_info);
      sKeys.put("layout/fragment_pb_edit_bg_edu_0", R.layout.fragment_pb_edit_bg_edu);
      sKeys.put("layout/fragment_pb_edit_bg_emp_0", R.layout.fragment_pb_edit_bg_emp);
      sKeys.put("layout/fragment_pb_edit_contact_info_0", R.layout.fragment_pb_edit_contact_info);
      sKeys.put("layout/fragment_pb_edit_contact_info1_0", R.layout.fragment_pb_edit_contact_info1);
      sKeys.put("layout/fragment_pb_edit_education1_0", R.layout.fragment_pb_edit_education1);
      sKeys.put("layout/fragment_pb_edit_experience1_0", R.layout.fragment_pb_edit_experience1);
      sKeys.put("layout/fragment_pb_edit_family_0", R.layout.fragment_pb_edit_family);
      sKeys.put("layout/fragment_pb_edit_passport_visa_0", R.layout.fragment_pb_edit_passport_visa);
      sKeys.put("layout/fragment_pb_edit_preferences_0", R.layout.fragment_pb_edit_preferences);
      sKeys.put("layout/fragment_pre_boarding_background_module_0", R.layout.fragment_pre_boarding_background_module);
      sKeys.put("layout/fragment_pre_boarding_dashboard_0", R.layout.fragment_pre_boarding_dashboard);
      sKeys.put("layout/fragment_pre_boarding_declaration_acquaintance_0", R.layout.fragment_pre_boarding_declaration_acquaintance);
      sKeys.put("layout/fragment_pre_boarding_declaration_module_0", R.layout.fragment_pre_boarding_declaration_module);
      sKeys.put("layout/fragment_pre_boarding_declaration_priorssociation_0", R.layout.fragment_pre_boarding_declaration_priorssociation);
      sKeys.put("layout/fragment_pre_boarding_declaration_relieving_0", R.layout.fragment_pre_boarding_declaration_relieving);
      sKeys.put("layout/fragment_pre_boarding_documents_module_0", R.layout.fragment_pre_boarding_documents_module);
      sKeys.put("layout/fragment_pre_boarding_education_module_0", R.layout.fragment_pre_boarding_education_module);
      sKeys.put("layout/fragment_pre_boarding_employment_module_0", R.layout.fragment_pre_boarding_employment_module);
      sKeys.put("layout/fragment_pre_boarding_family_module_0", R.layout.fragment_pre_boarding_family_module);
      sKeys.put("layout/fragment_pre_boarding_initial_conf_0", R.layout.fragment_pre_boarding_initial_conf);
      sKeys.put("layout/fragment_pre_boarding_medical_module_0", R.layout.fragment_pre_boarding_medical_module);
      sKeys.put("layout/fragment_pre_boarding_my_profile_module_0", R.layout.fragment_pre_boarding_my_profile_module);
      sKeys.put("layout/fragment_pre_boarding_submit_0", R.layout.fragment_pre_boarding_submit);
      sKeys.put("layout/fragment_pre_boarding_video_0", R.layout.fragment_pre_boarding_video);
      sKeys.put("layout/fragment_preboard_edit_personal_info_0", R.layout.fragment_preboard_edit_personal_info);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_recorded_video_interview_0", R.layout.fragment_recorded_video_interview);
      sKeys.put("layout/fragment_self_onboarding_0", R.layout.fragment_self_onboarding);
      sKeys.put("layout/fragment_self_onboarding_ins_0", R.layout.fragment_self_onboarding_ins);
      sKeys.put("layout/fragment_start_video_interview_0", R.layout.fragment_start_video_interview);
      sKeys.put("layout/fragment_video_interview_0", R.layout.fragment_video_interview);
      sKeys.put("layout/fragment_video_interview_instruction_0", R.layout.fragment_video_interview_instruction);
      sKeys.put("layout/fragment_video_interview_question_list_0", R.layout.fragment_video_interview_question_list);
      sKeys.put("layout/fragment_video_interview_welcome_0", R.layout.fragment_video_interview_welcome);
      sKeys.put("layout/fragment_view_merge_doc_0", R.layout.fragment_view_merge_doc);
      sKeys.put("layout/header_my_jio_0", R.layout.header_my_jio);
      sKeys.put("layout/item_assessment_instructions_0", R.layout.item_assessment_instructions);
      sKeys.put("layout/item_assessment_test_container_0", R.layout.item_assessment_test_container);
      sKeys.put("layout/item_assessment_test_list_0", R.layout.item_assessment_test_list);
      sKeys.put("layout/item_discover_my_jio_0", R.layout.item_discover_my_jio);
      sKeys.put("layout/item_grid_image_selectview_0", R.layout.item_grid_image_selectview);
      sKeys.put("layout/item_gridview_0", R.layout.item_gridview);
      sKeys.put("layout/item_gridview_galdelix_0", R.layout.item_gridview_galdelix);
      sKeys.put("layout/item_job_category_card_0", R.layout.item_job_category_card);
      sKeys.put("layout/item_job_category_grid_0", R.layout.item_job_category_grid);
      sKeys.put("layout/item_job_list_0", R.layout.item_job_list);
      sKeys.put("layout/item_oa_education_0", R.layout.item_oa_education);
      sKeys.put("layout/item_oa_education1_0", R.layout.item_oa_education1);
      sKeys.put("layout/item_oa_experience_0", R.layout.item_oa_experience);
      sKeys.put("layout/item_oa_experience1_0", R.layout.item_oa_experience1);
      sKeys.put("layout/item_oa_nego_docs_0", R.layout.item_oa_nego_docs);
      sKeys.put("layout/item_oa_nego_docs1_0", R.layout.item_oa_nego_docs1);
      sKeys.put("layout/item_oa_preferences_skill_0", R.layout.item_oa_preferences_skill);
      sKeys.put("layout/item_pb_background_education_0", R.layout.item_pb_background_education);
      sKeys.put("layout/item_pb_background_experience_0", R.layout.item_pb_background_experience);
      sKeys.put("layout/item_pb_medical_0", R.layout.item_pb_medical);
      sKeys.put("layout/item_pre_boarding_documents_module_0", R.layout.item_pre_boarding_documents_module);
      sKeys.put("layout/item_pre_boarding_family_module_0", R.layout.item_pre_boarding_family_module);
      sKeys.put("layout/item_schedule_test_0", R.layout.item_schedule_test);
      sKeys.put("layout/item_simple_spinner_tick_item_0", R.layout.item_simple_spinner_tick_item);
      sKeys.put("layout/item_thing_to_do_0", R.layout.item_thing_to_do);
      sKeys.put("layout/item_video_interview_0", R.layout.item_video_interview);
      sKeys.put("layout/item_video_interview_question_0", R.layout.item_video_interview_question);
      sKeys.put("layout/layout_error_0", R.layout.layout_error);
      sKeys.put("layout/layout_job_category_image_0", R.layout.layout_job_category_image);
      sKeys.put("layout/layout_progress_bar_background_0", R.layout.layout_progress_bar_background);
      // Last entry, matching local id 114. This table and layoutIdMap list the same 114 layouts.
      sKeys.put("layout/layout_progress_bar_foreground_0", R.layout.layout_progress_bar_foreground);
    }
  }
}
