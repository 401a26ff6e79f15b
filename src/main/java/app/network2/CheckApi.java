package app.network2;

import jh.d_2;

import lh.f_2;
import lh.i_2;
import lh.t_2;

/**
 * The filter and appId strings come from the caller, and the reply is typed as String.
 */
public interface CheckApi {
    @f_2("check")
    d_2<String> checkStatus(@t_2("filter") String filter, @i_2("appId") String appId);
}
