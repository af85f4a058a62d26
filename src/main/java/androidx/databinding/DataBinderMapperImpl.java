package androidx.databinding;

/**
 * What a data-binding build generates per app: the mapper DataBindingUtil uses, merging the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalretec.DataBinderMapperImpl());
  }
}
