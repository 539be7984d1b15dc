package app.main.home

/**
 * Sends the given phone UUID together with the app SKU to the school app repository.
 */
class PhoneUuidUpdater(private val viewModel: MainViewModel, private val phoneUuid: String) {

    suspend operator fun invoke() {

        // The SKU is a fixed string literal, so every call reports the same one whatever the
        // phoneUuid.
        viewModel.schoolAppRepository.setSchoolNotificationsPhoneUUID(
                phoneUuid,
                "YOUR_APP_SKU"
        )
    }
}
