package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for the app: DataBindingUtil loads it by this
 * name and asks each module's mapper in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lge.service.solution.DataBinderMapperImpl());
  }
}
