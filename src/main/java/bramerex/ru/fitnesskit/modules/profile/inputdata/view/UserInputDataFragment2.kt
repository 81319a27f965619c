/*
 * Shows and edits a user's profile data. The presenter delivers a UserData through updateView,
 * which fills the fields and loads the avatar with Glide, then unlocks either the fields named in
 * the EDITABLE_FIELDS argument or, when that list is empty, only the fields still blank. Taps on
 * gender, birth date and avatar open choosers whose results come back through a listener or
 * onActivityResult and update the fields and the imageChanged flag. Submitting checks the
 * REQUIRED_FIELDS argument and either highlights failing fields or builds a new UserData from the
 * shown text for the presenter, compressing the shown avatar to JPEG off the main thread first.
 * Leaving through the back button compares the fields against the stored UserData and asks whether
 * to save.
 */
package bramerex.ru.fitnesskit.modules.profile.inputdata.view

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedDrawable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.databinding.UserInputDataFragment2Binding
import bramerex.ru.fitnesskit.modules.profile.inputdata.UserInputDataAssembler
import bramerex.ru.fitnesskit.modules.profile.inputdata.gender_choice.view.OnGenderChooseListener
import bramerex.ru.fitnesskit.modules.profile.inputdata.presenter.UserData
import bramerex.ru.fitnesskit.modules.profile.inputdata.presenter.UserInputDataPresenter
import bramerex.ru.fitnesskit.modules.promotions.view.CornerImageView
import bramerex.ru.fitnesskit.ui.DatePickerDialogFragment
import bramerex.ru.fitnesskit.util.ImageExtractor

/**
 * All configuration comes from the arguments bundle built by newInstance. The binding must exist
 * before initViewsKotlin, updateView or any click handler runs, because each of them reads it.
 */
class UserInputDataFragment2 : BaseFragment<UserInputDataPresenter>(), UserInputDataView {

    /**
     * Assigned in createView, so it is only usable once the view has been created.
     */
    lateinit var binding: UserInputDataFragment2Binding

    /**
     * Set to true when a cropped image comes back through onActivityResult, and reset to false
     * only after a submit that carries a bitmap completes. While true, isAnythingChanged reports a
     * change, and its value is copied into each UserData built by createUserData.
     */
    private var imageChanged: Boolean = false

    companion object {

        const val PHONE_ARG = "PHONE_ARG"
        private const val ADS_STATUS = "ADS_STATUS"
        private const val EDITABLE_FIELDS = "EDITABLE_FIELDS"
        private const val REQUIRED_FIELDS = "REQUIRED_FIELDS"
        private const val TARGET = "TARGET"

        /**
         * Both lists are stored as string arrays. getEditableFields and getRequiredFields read
         * them back and fall back to empty arrays when the arguments are missing.
         */
        fun newInstance(phone: String, status: Boolean,
                        editableFields: List<String>, requiredFields: List<String>,
                        target: String) =
                UserInputDataFragment2()
                        .apply {
                            arguments = Bundle().apply {
                                putString(PHONE_ARG, phone)
                                putBoolean(ADS_STATUS, status)
                                putStringArray(EDITABLE_FIELDS, editableFields.toTypedArray())
                                putStringArray(REQUIRED_FIELDS, requiredFields.toTypedArray())
                                putString(TARGET, target)
                            }
                        }
    }

    /**
     * Set only by updateView. submitWindowOpen checks isInitialized before comparing against it,
     * since the back button can be pressed before the presenter has answered.
     */
    private lateinit var userData: UserData
    /**
     * Created with the fragment itself. beginCrop starts the image pick, and its onActivityResult
     * hands back the result, or null for results that are not its own.
     */
    private val imageExtractor = ImageExtractor(this)
    /**
     * Holds the last raw gender value, taken either from the presenter in updateView or from the
     * gender chooser.
     */
    private var genderValue: String = ""

    /**
     * Only non-empty values overwrite a field, so a blank value leaves whatever the layout already
     * shows, such as a hint or a placeholder label. fullName is handled differently: an empty one
     * hides its view instead.
     */
    override fun updateView(user: UserData) {
        userData = user
        with(binding) {
            if (user.fullName.isEmpty()) {
                fullName.visibility = View.GONE
            } else {
                fullName.text = user.fullName
            }
            if (user.name.isNotEmpty()) {
                nameEditText.text = user.name
            }
            if (user.lastName.isNotEmpty()) {
                lastNameEditText.text = user.lastName
            }

            genderValue = user.gender

            if (user.gender.isNotEmpty()) {
                // The raw gender is shown localized. The five listed spellings become
                // R.string.male, and any other non-empty value, including unexpected text, becomes
                // R.string.female.
                genderLabel.setText(with(user){
                    when (gender) {
                        "Мужской" -> getString(R.string.male)
                        "Male" -> getString(R.string.male)
                        "Чоловіча" -> getString(R.string.male)
                        "Еркек" -> getString(R.string.male)
                        "Эркек" -> getString(R.string.male)
                        else -> getString(R.string.female)
                    }
                }, TextView.BufferType.EDITABLE)
                // Switches the label from placeholder styling to the normal text color, because a
                // real value is now shown.
                genderLabel.setTextColor(resources.getColor(R.color.content_default))
            }

            if (user.email.isNotEmpty()) {
                emailEditText.text = user.email
            }
            if (user.secondName.isNotEmpty()) {
                secondNameEditText.text = user.secondName
            }
            if (user.birthDate.isNotEmpty()) {
                binding.birthDate.setText(user.birthDate, TextView.BufferType.EDITABLE)
                binding.birthDate.setTextColor(resources.getColor(R.color.content_default))
            }
            if (user.phone.isNotEmpty()) {
                phoneEditText.text = user.phone
            }
            if (user.tin.isNotEmpty()) {
                tinEditText.text = user.tin
            }

            // The avatar is requested only when a URL exists and the fragment still has a context.
            // Otherwise the layout's default avatar view stays as it is.
            if (user.imageUrl.isNotEmpty()) {
                this@UserInputDataFragment2.context?.let {
                    Glide.with(it)
                            .load(user.imageUrl)
                            .placeholder(R.drawable.placeholder)
                            .override(500)
                            .dontAnimate()
                            .circleCrop()
                            .listener(object : RequestListener<Drawable> {
                                override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    // The plug view is hidden only after the avatar has loaded, so
                                    // a failed load leaves it showing, and a load ending after the
                                    // view is gone touches nothing. Returning false lets Glide
                                    // still put the image into the target.
                                    view?.findViewById<ImageView>(R.id.ivAvatarPlug)?.visibility = View.GONE
                                    return false
                                }

                                override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide run its normal failure handling.
                                    // The placeholder stays, and the plug view is not touched.
                                    return false
                                }

                            })
                            .into(requireView().findViewById<CornerImageView>(R.id.avatarImageView))
                }
            }

            // A non-empty EDITABLE_FIELDS list decides exactly which fields open. With an empty
            // list, each field opens only if it is still blank, so data already filled stays
            // read-only. Example: ["email"] opens only email, even when name is blank.
            val editableFields = getEditableFields().toList()
            if (editableFields.isNotEmpty()) {
                setupFields(editableFields)
            } else {
                unlockEmptyFields()
            }
        }
    }

    override fun initPresenter() {
        // The assembler is expected to attach the presenter to this fragment before requestData
        // uses it.
        UserInputDataAssembler().assemble(this)
    }

    override fun requestData() {
        // Asks the presenter for the user. The answer arrives later through updateView.
        presenter.requestUserData()
    }

    /**
     * Inflates through view binding and keeps the binding, so every later access to views goes
     * through it.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup) =
            (UserInputDataFragment2Binding.inflate(inflater, container, false).also {
                binding = it
            }).root

    override fun getLayoutResource() = R.layout.user_input_data_fragment2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is not retained across configuration changes, so its fields such as
        // imageChanged are rebuilt with the new instance.
        retainInstance = false
    }

    /**
     * Returns an empty array when there are no arguments or the key is absent, so callers never
     * see null.
     */
    private fun getEditableFields() = arguments?.getStringArray(EDITABLE_FIELDS) ?: emptyArray()

    private fun getRequiredFields() = arguments?.getStringArray(REQUIRED_FIELDS) ?: emptyArray()

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        // The tin field accepts only numeric input.
        binding.tinEditText.inputType = InputType.TYPE_CLASS_NUMBER

        setToolbarTitle(getString(R.string.profile_inputdata_title))
        showToolbarBackButton(true)
        // The toolbar back action goes through the unsaved-changes check instead of leaving
        // directly.
        setBackButtonAction { submitWindowOpen() }

        binding.avatarImageView.setOnClickListener { changeImageTapped() }
        binding.birthDateLayout.setOnClickListener { openCalendarView() }

        // The chosen value is written straight into the label. createUserData and
        // isAnythingChanged read only that label text, so it is submitted as Male or Female only
        // when it equals R.string.male or R.string.female.
        binding.genderLayout.setOnClickListener {
            presenter.openGenderChoice(object : OnGenderChooseListener {
                override fun onGenderChoose(gender: String) {
                    genderValue = gender
                    binding.genderLabel.text = gender
                }
            })
        }
        // Adds a check icon to the toolbar that runs the same submit as the save button of the
        // exit dialog.
        ImageView(context).apply {
            setImageResource(R.drawable.check_drawable)
            setOnClickListener { submitTapped() }
            addViewToToolbar(this)
        }

        with(binding) {
            // Both of these views stay hidden on this screen in every case.
            proceedVerification.visibility = View.GONE
            linkVkProfile.visibility = View.GONE
        }
    }
    
    private fun submitWindowOpen() {
        // With no edits, or before the user data has come, the screen closes at once, without a
        // dialog.
        if(this::userData.isInitialized && isAnythingChanged()) {
            val message = getString(R.string.exit_without_saving_question_text)
            val accept = getString(R.string.save_title)
            val cancel = getString(R.string.cancel_text)
            // The negative button leaves without saving, and the positive button runs the normal
            // submit, which may stop at required-field highlighting. Any other button value does
            // nothing.
            showDialog("", message, accept, cancel) { _, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> back()
                    DialogInterface.BUTTON_POSITIVE -> submitTapped()
                }
            }
        } else {
            back()
        }
    }

    /**
     * Checks run in order and stop at the first difference found. Each text field is compared by
     * equality with the stored string. Example: a stored name and a shown name that are equal move
     * the check on to the next field.
     */
    private fun isAnythingChanged() =
        when {
            imageChanged-> {
                true
            }

            binding.lastNameEditText.text != userData.lastName -> {
                true
            }

            binding.nameEditText.text != userData.name -> {
                true
            }

            binding.secondNameEditText.text != userData.secondName -> {
                true
            }

            binding.emailEditText.text != userData.email -> {
                true
            }
            
            binding.phoneEditText.text != userData.phone -> {
                true
            }

            binding.tinEditText.text != userData.tin -> {
                true
            }

            // The birth date counts as changed only when the shown and stored dates differ. An
            // empty label or the date_of_birth placeholder counts as a change only if a date was
            // stored. Example: stored "" with the placeholder shown gives no change.
            binding.birthDate.text.toString().let {
                if (it == "" || it == getString(R.string.date_of_birth)) {
                    userData.birthDate.isNotEmpty()
                } else {
                    userData.birthDate != binding.birthDate.text.toString()
                }
            } -> {
                true
            }

            // Gender counts as changed in two cases. The first is a stored empty value while the
            // label shows something other than the sex_title or not_set placeholders. The second
            // is a stored value that is one of the four listed spellings while the label shows
            // neither of its two matching spellings. Example: stored "Male" with "Male" shown
            // gives no change. Stored values outside these four, apart from empty, never count as
            // a change.
            userData.gender.let { savedGender ->
                val shownGender = binding.genderLabel.text.toString()
                val emptyCond = {savedGender == "" && (shownGender != getString(R.string.sex_title) && shownGender != getString(R.string.not_set))}
                val ruCond = {savedGender == "Женский" && (shownGender != "Женский" && shownGender != "Female")}
                val ruCond2 = {savedGender == "Мужской" && (shownGender != "Мужской" && shownGender != "Male")}
                val enCond = {savedGender == "Male" && (shownGender != "Мужской" && shownGender != "Male")}
                val enCond2 = {savedGender == "Female" && (shownGender != "Женский" && shownGender != "Female")}
                when {
                    emptyCond() || ruCond() || ruCond2() || enCond() || enCond2() -> {
                        true
                    }
                    else -> false
                }

            } -> {
                true
            }
            
            else -> {
                false
            }
        }

    /**
     * Phone is always locked, and so is the avatar. Gender and birth date open only when their
     * label is empty or shows its placeholder. Each text field opens only when its text is empty,
     * with the same flag passed to both enableEditText and changeEditTextState.
     */
    private fun unlockEmptyFields() {
        binding.phoneEditText.enableEditText(false)
        binding.phoneEditText.changeEditTextState(false)
        binding.genderLayout.isEnabled = binding.genderLabel.text.isEmpty()
                || binding.genderLabel.text == getString(R.string.sex_title)
        setFieldEditState(binding.genderLayout.isEnabled, binding.genderIndicator, binding.genderLabel)

        binding.birthDateLayout.isEnabled = binding.birthDate.text.isEmpty()
                || binding.birthDate.text == getString(R.string.date_of_birth)
        // The same condition is evaluated again here instead of reading isEnabled. It decides the
        // colors, and these must match the enabled state set just above.
        setFieldEditState(binding.birthDate.text.isEmpty()
                || binding.birthDate.text == getString(R.string.date_of_birth), binding.birthDateIndicator, binding.birthDate)
        // An open birth date that still shows only the placeholder gets the secondary color. This
        // overrides the default color that setFieldEditState has just applied.
        if(binding.birthDateLayout.isEnabled)
            binding.birthDate.setTextColor(resources.getColor(R.color.content_secondary))

        binding.lastNameEditText.enableEditText(binding.lastNameEditText.text.isEmpty())
        binding.lastNameEditText.changeEditTextState(binding.lastNameEditText.text.isEmpty())
        binding.avatarImageView.isEnabled = false

        binding.emailEditText.enableEditText(binding.emailEditText.text.isEmpty())
        binding.emailEditText.changeEditTextState(binding.emailEditText.text.isEmpty())
        binding.nameEditText.enableEditText(binding.nameEditText.text.isEmpty())
        binding.nameEditText.changeEditTextState(binding.nameEditText.text.isEmpty())
        binding.secondNameEditText.enableEditText(binding.secondNameEditText.text.isEmpty())
        binding.secondNameEditText.changeEditTextState(binding.secondNameEditText.text.isEmpty())
        binding.tinEditText.enableEditText(binding.tinEditText.text.isEmpty())
        binding.tinEditText.changeEditTextState(binding.tinEditText.text.isEmpty())
    }

    /**
     * lockFields runs first, so only the listed names end up open. Names without a branch are
     * ignored, and a repeated name simply opens the same field again.
     */
    private fun setupFields(fieldList: List<String>) {
        lockFields()
        fieldList.forEach {
            with(binding) {
                when (it) {
                    "tin" -> {
                        tinEditText.enableEditText(true)
                        tinEditText.changeEditTextState(true)
                    }
                    "name" -> {
                        nameEditText.enableEditText(true)
                        nameEditText.changeEditTextState(true)
                    }
                    "second_name" -> {
                        secondNameEditText.enableEditText(true)
                        secondNameEditText.changeEditTextState(true)
                    }
                    "last_name" -> {
                        lastNameEditText.enableEditText(true)
                        lastNameEditText.changeEditTextState(true)
                    }
                    "email" -> {
                        emailEditText.enableEditText(true)
                        emailEditText.changeEditTextState(true)
                    }
                    "image" -> {
                        avatarImageView.isEnabled = true
                    }
                    "birth_date" -> {
                        birthDateLayout.isEnabled = true
                        setFieldEditState(true, birthDateIndicator, birthDate)
                    }
                    "gender" -> {
                        genderLayout.isEnabled = true
                        setFieldEditState(true, genderIndicator, genderLabel)
                    }
                    "phone" -> {
                        phoneEditText.enableEditText(true)
                        phoneEditText.changeEditTextState(true)
                    }
                }
            }
        }
    }

    /**
     * Disables every field, but leaves colors and changeEditTextState untouched. setupFields then
     * restyles only the fields it opens.
     */
    private fun lockFields() {
        with(binding) {
            phoneEditText.enableEditText(false)
            tinEditText.enableEditText(false)
            genderLayout.isEnabled = false
            birthDateLayout.isEnabled = false
            lastNameEditText.enableEditText(false)
            avatarImageView.isEnabled = false
            emailEditText.enableEditText(false)
            nameEditText.enableEditText(false)
            secondNameEditText.enableEditText(false)
        }
    }

    private fun changeImageTapped() {
        imageExtractor.beginCrop()
    }

    /**
     * Recolors the text, the hint and the child at index 0 of the indicator layout. The default
     * colors are used for an editable field, and the border color for a locked one.
     */
    private fun setFieldEditState(isEditable: Boolean, field: LinearLayout, text: TextView) {
        if (isEditable) {
            text.setTextColor(resources.getColor(R.color.content_default))
            text.setHintTextColor(resources.getColor(R.color.content_secondary))
            field.getChildAt(0).setBackgroundColor(resources.getColor(R.color.content_default))
        } else {
            text.setTextColor(resources.getColor(R.color.border))
            text.setHintTextColor(resources.getColor(R.color.border))
            field.getChildAt(0).setBackgroundColor(resources.getColor(R.color.border))
        }
    }

    /**
     * Nothing opens when fragmentManager is null, for example once the fragment is detached.
     */
    private fun openCalendarView() {
        fragmentManager?.let {
            DatePickerDialogFragment().apply {
                // the picked date comes back through onActivityResult with request code 73
                setTargetFragment(this@UserInputDataFragment2, 73)
                show(it, "dialog")
            }
        }
    }

    /**
     * Both handlers see every result. The extractor returns an image Uri only for its own
     * requests, and the date branch reacts only to RESULT_OK with code 73.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("BaseFragment", "onActivityResult")
        imageExtractor.onActivityResult(requestCode, resultCode, data)?.let {
            binding.avatarImageView.setImageURI(it)
            imageChanged = true
        }
        if(resultCode == Activity.RESULT_OK && requestCode == 73) {
            // An empty or missing DATE_ARG leaves the current label and its color unchanged.
            data?.extras?.getString("DATE_ARG")?.let {
                if(it.isNotEmpty()) {
                    binding.birthDate.text = it
                    binding.birthDate.setTextColor(requireContext().resources.getColor(R.color.content_default))
                }
            }
        }
    }

    /**
     * Returns an empty string when the argument is missing or is not a String.
     */
    override fun getPhone() = arguments?.get(PHONE_ARG) as? String ?: ""

    /**
     * Required fields are checked first. The avatar bitmap is taken only when the view's drawable
     * is a RoundedDrawable with a source bitmap. With no bitmap, the data is submitted at once.
     * With one, the bitmap is compressed to JPEG at quality 100 on a new thread, and the submit
     * happens back on the main thread. That path also resets imageChanged.
     */
    private fun submitTapped() {
        val isFilled = checkRequiredFields(getRequiredFields().toList())
        val bitmap = requireView().findViewById<CornerImageView>(R.id.avatarImageView)
            ?.let {
                (it.drawable as? RoundedDrawable)?.sourceBitmap
            }
        if (isFilled) {
            if (bitmap == null) {
                presenter.submitTapped(createUserData())
            } else {
                // Whenever the avatar drawable has a source bitmap, its bytes are sent, whether or
                // not imageChanged is set.
                Observable.just(bitmap)
                        .subscribeOn(Schedulers.newThread())
                        .map { btm ->
                            ByteArrayOutputStream()
                                    .also { btm.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                                    .let {
                                        it.toByteArray()
                                    }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            presenter.submitTapped(createUserData().apply {
                                image = it
                            })
                            imageChanged = false
                        }
            }
        } else {
            highlightFields()
        }
    }

    /**
     * Child 0 of the indicator turns red and child 1 becomes visible. The cast throws if child 1
     * is not a TextView.
     */
    private fun highLightIndicator(indicator: LinearLayout) {
        indicator.getChildAt(0).setBackgroundColor(resources.getColor(R.color.red500))
        (indicator.getChildAt(1) as TextView).visibility = View.VISIBLE
    }

    /**
     * Only entries that failed in getFieldsCheckMap are marked. Each one goes to its field's
     * showIndicator, or to highLightIndicator for the two layout-based fields.
     */
    private fun highlightFields() {
        val map = getFieldsCheckMap(getRequiredFields().toList())
            .filter {
                !it.value
            }
        with(binding) {
            map.forEach {
                when (it.key) {
                    "tin" -> {
                        tinEditText.showIndicator()
                    }
                    "name" -> {
                        nameEditText.showIndicator()
                    }
                    "second_name" -> {
                        secondNameEditText.showIndicator()
                    }
                    "last_name" -> {
                        lastNameEditText.showIndicator()
                    }
                    "email" -> {
                        emailEditText.showIndicator()
                    }
                    "birth_date" -> {
                        highLightIndicator(binding.birthDateIndicator)
                    }
                    "gender" -> {
                        highLightIndicator(genderIndicator)
                    }
                    "phone" -> {
                        phoneEditText.showIndicator()
                    }
                }
            }
        }
    }

    /**
     * A LinkedHashMap keeps the required order. Names without a branch here, such as tin or phone,
     * never enter the map, so they never block a submit.
     */
    private fun getFieldsCheckMap(requiredFields: List<String>): Map<String, Boolean> {
        val map = LinkedHashMap<String, Boolean>()
        requiredFields.forEach {
            when (it) {
                "name" -> {
                    map[it] = binding.nameEditText.text.length > 0
                }
                "second_name" -> {
                    map[it] = binding.secondNameEditText.text.length > 0
                }
                "last_name" -> {
                    map[it] = binding.lastNameEditText.text.length > 0
                }
                "email" -> {
                    // Email passes only when the whole text matches the platform email pattern.
                    // For example, text without an @ fails.
                    map[it] = Patterns.EMAIL_ADDRESS.matcher(binding.emailEditText.text).matches()
                }
                "birth_date" -> {
                    map[it] = binding.birthDate.text.length > 0
                            && binding.birthDate.text != getString(R.string.date_of_birth)
                }
                "gender" -> {
                    // Gender passes only when the label equals the localized male or female
                    // string, so placeholder text fails.
                    map[it] = binding.genderLabel.text.toString() == getString(R.string.male)
                            || binding.genderLabel.text.toString() == getString(R.string.female)
                }
                "image" -> {
                    // Image passes only when the avatar drawable is a RoundedDrawable holding a
                    // source bitmap. A missing or different drawable gives false.
                    map[it] = requireView().findViewById<CornerImageView>(R.id.avatarImageView).drawable?.let { drawable ->
                        (drawable as? RoundedDrawable)?.sourceBitmap?.let {
                            true
                        } ?: false
                    } ?: false
                }
            }
        }
        return map
    }

    /**
     * An empty REQUIRED_FIELDS argument always passes. Otherwise the result is true only when
     * every mapped entry is true. Example: for ["name","tin"], a blank name fails, while a filled
     * name passes whatever tin holds, since tin is never checked.
     */
    private fun checkRequiredFields(requiredFields: List<String>): Boolean {
        val requiredFieldMap = getFieldsCheckMap(requiredFields)
        if (getRequiredFields().isEmpty()) {
            return true
        } else {
            return !requiredFieldMap.any {
                !it.value
            }
        }
    }

    /**
     * Builds a fresh UserData from the shown text only. The image bytes are added later by
     * submitTapped, when a bitmap exists.
     */
    private fun createUserData(): UserData {
        return UserData().apply {
            name = binding.nameEditText.text
            lastName = binding.lastNameEditText.text
            email = binding.emailEditText.text
            // The date_of_birth placeholder is sent as an empty date, so it is never submitted as
            // a real value.
            birthDate = if (binding.birthDate.text.toString() == getString(
                        R.string.date_of_birth)) {
                ""
            } else {
                binding.birthDate.text.toString()
            }
            // The localized label is turned back into "Male" or "Female". Any other text, such as
            // a placeholder or a chooser value that matches neither string, becomes "".
            gender =
                when (binding.genderLabel.text.toString()) {
                    getString(R.string.male) -> "Male"
                    getString(R.string.female) -> "Female"
                    else -> ""
                }
            imageChanged = this@UserInputDataFragment2.imageChanged
            secondName = binding.secondNameEditText.text
            phone = binding.phoneEditText.text
            tin = binding.tinEditText.text
        }
    }

    /**
     * Falls back to "AUTH" when no target argument was given.
     */
    override fun getTarget() = arguments?.getString(TARGET) ?: "AUTH"

    /**
     * Bundle.getBoolean returns false for a missing key, so the club default applies only when the
     * arguments bundle itself is null.
     */
    override fun getAdsAgreementStatus() = arguments?.getBoolean(ADS_STATUS) ?: ClubSettings.get().adsAgreement.defaultStatus
}
