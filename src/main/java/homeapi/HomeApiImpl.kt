package homeapi

class HomeApiImpl : HomeApi
