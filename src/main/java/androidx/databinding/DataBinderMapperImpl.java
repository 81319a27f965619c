package androidx.databinding;

/** Generated per app by the data binding compiler: the mapper DataBindingUtil loads, merging the app's own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app package's mapper so bindings for its layouts resolve through this one.
    addMapper(new bramerex.ru.fitnesskit.DataBinderMapperImpl());
  }
}
