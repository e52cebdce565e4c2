/*
 * Stand-in for the app's native library "native-lib" (not the real one): each function answers
 * "<placeholder>:<placeholder>:<path>", the path being the stand-in server's endpoint
 * (stubs/StubServer.java); utils.Base turns the placeholders into the server's base address.
 */
#include <jni.h>

#define ADDRESS(cls, name, path) \
    JNIEXPORT jstring JNICALL Java_com_melnenia_topup_##cls##_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, "placeholder:placeholder:" path); \
    }

ADDRESS(screens_DocumentActivity, verification, "/api/document/upload")
ADDRESS(screens_DocumentActivity, verificationStatus, "/api/document/status")
ADDRESS(extras_DrivePurchase, data, "/api/account")
ADDRESS(extras_DrivePurchase, drivePurchase, "/api/drive/purchase")
ADDRESS(auth_VerifyActivity, verify, "/api/otp/verify")
ADDRESS(screens_MainActivity, sendOtp, "/api/otp/send")
