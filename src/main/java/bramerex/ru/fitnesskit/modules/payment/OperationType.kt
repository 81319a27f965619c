package bramerex.ru.fitnesskit.modules.payment

/** What a payment pays for; its name goes to the analytics events. */
enum class OperationType(val operationTypeName: String) {
    /**
     * The names are sent as they are, so renaming one changes the reported events.
     */
    DEBT("debt"),
    GROUP_LESSON("group_lesson")
}
