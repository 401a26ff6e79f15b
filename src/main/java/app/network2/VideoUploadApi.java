package app.network2;

import jh.d_2;

import lh.a_2;
import lh.i_2;
import lh.o_2;

import network.interceptor.c0_2;
import network.interceptor.e0_2;

/**
 * The Authorization value and the request body are supplied whole by each caller.
 */
public interface VideoUploadApi {
    @o_2("uploadvideo")
    d_2<e0_2> uploadVideo(@i_2("Authorization") String authorization, @a_2 c0_2 body);
}
