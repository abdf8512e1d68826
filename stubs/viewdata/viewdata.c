/*
 * Stand-in for the maker's native library libViewData.so (JNI, class com.zenretor.api.ndk.ViewDataLib).
 * The Java Transport does the networking here, so createViewDataInterface and connectToOwner only
 * keep state. createTechIndex takes the text of res/raw/sys_index, one index a line:
 *     NAME|LINE1,LINE2,...|PARAM1,PARAM2,...
 * computeTechIndex computes that index (MA, MACD, KDJ, DMA, RSI, VOL, VOLFS) from the bars it is given:
 *     in:  {"IndexName":"MA","LType":"5","KLine":[{"Time":..,"Open":..,"High":..,"Low":..,"Close":..,"Vol":..,"Amo":..},..]}
 *     out: {"IndexName":"MA","Lines":[{"LName":"MA5","LType":"5","DStyle":"0","LColor":"..","LThick":"1",
 *           "Data":[{"Value1":"12.3400"},..]},..]}
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <cjson/cJSON.h>

#define MAX_INDEX 16
#define MAX_LINES 8

typedef struct {
    char name[32];
    int nlines;
    char lines[MAX_LINES][32];
    int nparams;
    int params[MAX_LINES];
} IndexDef;

static IndexDef defs[MAX_INDEX];
static int ndefs;
static int created;
static int owner;
static const char *colors[] = {"#FFFFFF", "#FFFF00", "#FF00FF", "#00FF00", "#00FFFF", "#FF8000"};

static void parse_defs(const char *text) {
    ndefs = 0;
    const char *p = text;
    while (*p && ndefs < MAX_INDEX) {
        const char *end = p;
        while (*end && *end != '\n' && *end != '\r') end++;
        /* sys_index may arrive as one line (the reader drops line breaks): ';' also ends an entry */
        const char *semi = memchr(p, ';', end - p);
        if (semi) end = semi;
        char line[256];
        size_t len = (size_t)(end - p) < sizeof line - 1 ? (size_t)(end - p) : sizeof line - 1;
        memcpy(line, p, len);
        line[len] = 0;
        p = *end ? end + 1 : end;
        if (line[0] == '#' || strchr(line, '|') == NULL) continue;
        IndexDef *d = &defs[ndefs];
        memset(d, 0, sizeof *d);
        char *save = NULL, *name = strtok_r(line, "|", &save), *ls = strtok_r(NULL, "|", &save),
             *ps = strtok_r(NULL, "|", &save);
        if (!name || !ls) continue;
        snprintf(d->name, sizeof d->name, "%s", name);
        char *s2 = NULL;
        for (char *t = strtok_r(ls, ",", &s2); t && d->nlines < MAX_LINES; t = strtok_r(NULL, ",", &s2))
            snprintf(d->lines[d->nlines++], 32, "%s", t);
        for (char *t = ps ? strtok_r(ps, ",", &s2) : NULL; t && d->nparams < MAX_LINES; t = strtok_r(NULL, ",", &s2))
            d->params[d->nparams++] = atoi(t);
        ndefs++;
    }
}

static const IndexDef *find_def(const char *name) {
    for (int i = 0; i < ndefs; i++)
        if (strcmp(defs[i].name, name) == 0) return &defs[i];
    return NULL;
}

static int param(const IndexDef *d, int i, int dflt) {
    return i < d->nparams && d->params[i] > 0 ? d->params[i] : dflt;
}

static double num(const cJSON *bar, const char *key) {
    const cJSON *v = cJSON_GetObjectItemCaseSensitive(bar, key);
    if (cJSON_IsNumber(v)) return v->valuedouble;
    if (cJSON_IsString(v) && v->valuestring) return strtod(v->valuestring, NULL);
    return 0;
}

/* simple moving average over up to n values ending at each i */
static void ma(const double *in, double *out, int count, int n) {
    double sum = 0;
    for (int i = 0; i < count; i++) {
        sum += in[i];
        if (i >= n) sum -= in[i - n];
        out[i] = sum / (i + 1 < n ? i + 1 : n);
    }
}

static void ema(const double *in, double *out, int count, int n) {
    for (int i = 0; i < count; i++)
        out[i] = i == 0 ? in[0] : (2.0 * in[i] + (n - 1) * out[i - 1]) / (n + 1);
}

/* SMA(X, N, 1) of the usual formula language: Y = (X + (N-1) * Y') / N */
static void sma(const double *in, double *out, int count, int n) {
    for (int i = 0; i < count; i++)
        out[i] = i == 0 ? in[0] : (in[i] + (n - 1) * out[i - 1]) / n;
}

static cJSON *add_line(cJSON *lines, const IndexDef *d, int k, const char *ltype, const double *v, int count) {
    cJSON *line = cJSON_CreateObject();
    char buf[64];
    cJSON_AddStringToObject(line, "LName", d->lines[k]);
    cJSON_AddStringToObject(line, "LType", ltype);
    cJSON_AddStringToObject(line, "DStyle", "0");
    cJSON_AddStringToObject(line, "LColor", colors[k % 6]);
    cJSON_AddStringToObject(line, "LThick", "1");
    cJSON *data = cJSON_AddArrayToObject(line, "Data");
    for (int i = 0; i < count; i++) {
        cJSON *pt = cJSON_CreateObject();
        snprintf(buf, sizeof buf, "%.4f", v[i]);
        cJSON_AddStringToObject(pt, "Value1", buf);
        cJSON_AddItemToArray(data, pt);
    }
    cJSON_AddItemToArray(lines, line);
    return line;
}

static char *compute(const char *request) {
    cJSON *req = cJSON_Parse(request);
    cJSON *res = cJSON_CreateObject();
    const cJSON *nameItem = cJSON_GetObjectItemCaseSensitive(req, "IndexName");
    const cJSON *typeItem = cJSON_GetObjectItemCaseSensitive(req, "LType");
    const char *name = cJSON_IsString(nameItem) ? nameItem->valuestring : "";
    const char *ltype = cJSON_IsString(typeItem) ? typeItem->valuestring : "0";
    cJSON_AddStringToObject(res, "IndexName", name);
    cJSON *lines = cJSON_AddArrayToObject(res, "Lines");
    const cJSON *bars = cJSON_GetObjectItemCaseSensitive(req, "KLine");
    const IndexDef *d = find_def(name);
    int n = cJSON_IsArray(bars) ? cJSON_GetArraySize(bars) : 0;
    if (d && n > 0) {
        double *c = calloc(n, sizeof(double)), *h = calloc(n, sizeof(double)), *l = calloc(n, sizeof(double)),
               *vol = calloc(n, sizeof(double)), *a = calloc(n, sizeof(double)), *b = calloc(n, sizeof(double)),
               *t = calloc(n, sizeof(double)), *u = calloc(n, sizeof(double));
        for (int i = 0; i < n; i++) {
            const cJSON *bar = cJSON_GetArrayItem(bars, i);
            c[i] = num(bar, "Close");
            h[i] = num(bar, "High");
            l[i] = num(bar, "Low");
            vol[i] = num(bar, "Vol");
        }
        if (strcmp(name, "MA") == 0) {
            for (int k = 0; k < d->nlines; k++) {
                ma(c, a, n, param(d, k, 5));
                add_line(lines, d, k, ltype, a, n);
            }
        } else if (strcmp(name, "MACD") == 0) {
            ema(c, a, n, param(d, 0, 12));
            ema(c, b, n, param(d, 1, 26));
            for (int i = 0; i < n; i++) t[i] = a[i] - b[i];
            ema(t, u, n, param(d, 2, 9));
            for (int i = 0; i < n; i++) a[i] = 2 * (t[i] - u[i]);
            add_line(lines, d, 0, ltype, t, n);
            if (d->nlines > 1) add_line(lines, d, 1, ltype, u, n);
            if (d->nlines > 2) add_line(lines, d, 2, ltype, a, n);
        } else if (strcmp(name, "KDJ") == 0) {
            int p = param(d, 0, 9), m1 = param(d, 1, 3), m2 = param(d, 2, 3);
            for (int i = 0; i < n; i++) {
                double hh = h[i], ll = l[i];
                for (int j = i - p + 1 < 0 ? 0 : i - p + 1; j <= i; j++) {
                    if (h[j] > hh) hh = h[j];
                    if (l[j] < ll) ll = l[j];
                }
                double rsv = hh > ll ? (c[i] - ll) / (hh - ll) * 100 : 50;
                a[i] = ((m1 - 1) * (i ? a[i - 1] : 50) + rsv) / m1;
                b[i] = ((m2 - 1) * (i ? b[i - 1] : 50) + a[i]) / m2;
                t[i] = 3 * a[i] - 2 * b[i];
            }
            add_line(lines, d, 0, ltype, a, n);
            if (d->nlines > 1) add_line(lines, d, 1, ltype, b, n);
            if (d->nlines > 2) add_line(lines, d, 2, ltype, t, n);
        } else if (strcmp(name, "DMA") == 0) {
            ma(c, a, n, param(d, 0, 10));
            ma(c, b, n, param(d, 1, 50));
            for (int i = 0; i < n; i++) t[i] = a[i] - b[i];
            ma(t, u, n, param(d, 2, 10));
            add_line(lines, d, 0, ltype, t, n);
            if (d->nlines > 1) add_line(lines, d, 1, ltype, u, n);
        } else if (strcmp(name, "RSI") == 0) {
            for (int k = 0; k < d->nlines; k++) {
                int p = param(d, k, 6);
                for (int i = 0; i < n; i++) {
                    double diff = i ? c[i] - c[i - 1] : 0;
                    t[i] = diff > 0 ? diff : 0;
                    u[i] = diff < 0 ? -diff : diff;
                }
                sma(t, a, n, p);
                sma(u, b, n, p);
                for (int i = 0; i < n; i++) a[i] = b[i] > 0 ? a[i] / b[i] * 100 : 50;
                add_line(lines, d, k, ltype, a, n);
            }
        } else if (strcmp(name, "VOL") == 0 || strcmp(name, "VOLFS") == 0) {
            add_line(lines, d, 0, ltype, vol, n);
            for (int k = 1; k < d->nlines; k++) {
                ma(vol, a, n, param(d, k - 1, 5));
                add_line(lines, d, k, ltype, a, n);
            }
        }
        free(c); free(h); free(l); free(vol); free(a); free(b); free(t); free(u);
    }
    char *out = cJSON_PrintUnformatted(res);
    cJSON_Delete(res);
    cJSON_Delete(req);
    return out;
}

JNIEXPORT void JNICALL Java_com_zenretor_api_ndk_ViewDataLib_createViewDataInterface(JNIEnv *env, jclass cls) {
    created = 1;
}

JNIEXPORT jboolean JNICALL Java_com_zenretor_api_ndk_ViewDataLib_connectToOwner(JNIEnv *env, jclass cls, jint ownerId) {
    owner = ownerId;
    return created && owner > 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_zenretor_api_ndk_ViewDataLib_createTechIndex(JNIEnv *env, jclass cls, jstring definitions, jstring name) {
    const char *s = (*env)->GetStringUTFChars(env, definitions, NULL);
    parse_defs(s);
    (*env)->ReleaseStringUTFChars(env, definitions, s);
}

JNIEXPORT jstring JNICALL Java_com_zenretor_api_ndk_ViewDataLib_computeTechIndex(JNIEnv *env, jclass cls, jstring json) {
    const char *s = (*env)->GetStringUTFChars(env, json, NULL);
    char *out = compute(s);
    (*env)->ReleaseStringUTFChars(env, json, s);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
