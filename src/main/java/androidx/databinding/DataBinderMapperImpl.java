package androidx.databinding;

/** Generated per app by the databinding compiler: the app's mapper, which pulls in its modules' mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.calsatra.DataBinderMapperImpl());
  }
}
