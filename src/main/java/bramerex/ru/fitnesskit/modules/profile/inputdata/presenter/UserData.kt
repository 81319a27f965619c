package bramerex.ru.fitnesskit.modules.profile.inputdata.presenter

/** The client's profile as the edit screen shows and sends it. */
class UserData {
    var name = ""
    var lastName = ""
    var secondName = ""
    var email = ""
    var birthDate = ""
    var gender = ""
    var phone = ""
    var tin = ""
    var fullName = ""
    var imageUrl = ""
    /**
     * image is sent only while this is true.
     */
    var imageChanged = false
    var image: ByteArray? = null
}
