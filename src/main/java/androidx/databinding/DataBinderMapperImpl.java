package androidx.databinding;

/**
 * The application's mapper, which DataBindingUtil loads by this name. It holds the app module's
 * mapper; MergedDataBinderMapper adds the other modules' mappers through its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bratanor.app.DataBinderMapperImpl());
  }
}
