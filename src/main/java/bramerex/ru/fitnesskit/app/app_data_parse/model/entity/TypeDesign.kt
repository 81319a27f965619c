package bramerex.ru.fitnesskit.app.app_data_parse.model.entity

/** The look the app's configuration picks for its screens. */
enum class TypeDesign { DEFAULT, SURGUT }
