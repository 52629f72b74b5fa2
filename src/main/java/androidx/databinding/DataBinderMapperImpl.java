package androidx.databinding;

/** The merger the data binding compiler generates: it joins the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evrodex.internetspeedmeter.DataBinderMapperImpl());
    }
}
